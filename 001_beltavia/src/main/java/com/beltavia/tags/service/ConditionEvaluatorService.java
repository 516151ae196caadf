package com.beltavia.tags.service;

import com.beltavia.tags.TagSet;
import com.beltavia.tags.domain.ConditionalExpression;

/**
 * A service that evaluates tagsets against ConditionalExpressions
 */
public interface ConditionEvaluatorService {

	/**
	 * Evaluates the tagSet against the expression.
	 * 
	 * @param tagSet the tagset to evaluate
	 * @param conditionalExpression the conditional expression
	 * @return boolean returns true if tag Set condition is satisfied, false otherwise
	 */
	boolean evaluateConditionOnTags(TagSet tagSet, ConditionalExpression conditionalExpression);

}
