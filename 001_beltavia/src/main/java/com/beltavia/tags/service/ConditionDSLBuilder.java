package com.beltavia.tags.service;

import com.beltavia.tags.domain.LogicalOperator;

/**
 * Builds a condition DSL
 */
public interface ConditionDSLBuilder {

	/**
	 * Builds the conditional DSL string from the logical operation tree.
	 *
	 * @param tree the root of the logical operation tree
	 * @return the conditional DSL string
	 * @throws InvalidConditionTreeException if the tree is invalid
	 */
	String getConditionalDSLString(LogicalOperator tree) throws InvalidConditionTreeException;

	/**
	 * Builds the logical operation tree from the groovy DSL string.
	 * @param groovyDSLString - the groovy version of conditional string in <code>DefaultExpressionEvaluator</code> format.
	 *
	 * @return the logical operation tree.
	 */
	LogicalOperator getLogicalOperationTree(String groovyDSLString);

}
