package com.beltavia.tags.service;

import com.beltavia.tags.domain.Condition;

/**
 * API to build Conditional expressions. 
 * It is responsible for getting the tag definition, tag operator, value type and the tag value to build 
 * condition objects.
 */
public interface ConditionBuilder {
	/**
	 * Build the condition object.
	 *
	 * @param operatorGuid Guid for a Tag Operator
	 * @param tagDefinitionKey Guid for a Tag Definition
	 * @param tagValue Tag value
	 * @return condition created Condition
	 */
	Condition build(String operatorGuid, String tagDefinitionKey, Object tagValue);
}
