package com.beltavia.tags.service;

import com.beltavia.tags.domain.ConditionalExpression;

import groovy.lang.Script;

/**
 * Preprocessor to read the conditions and convert it to executable groovy object
 */
public interface GroovyConditionProcessingService {

	/**
	 * Preprocess the condition.
	 *
	 * @param tagCondition condition
	 * @return script executable grovvy script
	 * @throws Exception in case of error
	 */
	Script preprocess(ConditionalExpression tagCondition) throws Exception;
}
