package com.beltavia.tags.service;

import com.beltavia.tags.domain.Condition;
import com.beltavia.tags.domain.LogicalOperator;
import com.beltavia.validation.domain.ValidationResult;

/**
 * API to validate Tag Condition. 
 * 1) Validates the JSR303 annotated bean.
 * 2) Validates the condition with the tag definition and value type.
 * 
 */
public interface ConditionValidationFacade {
	/**
	 * Validates the Condition object. 
	 * Returns invalid results in case of errors.
	 *
	 * @param condition Condition Object that needs to be validated
	 * @return validationResult result object containing all the details
	 * @throws IllegalArgumentException for null condition
	 */
	ValidationResult validate(Condition condition) throws IllegalArgumentException;
	
	/**
	 * Validates the Condition object. 
	 * Returns invalid results in case of errors.
	 *
	 * @param condition Condition Object that needs to be validated
	 * @param validationGroups validation groups which define the type of validation
	 * @return validationResult result object containing all the details
	 * @throws IllegalArgumentException for null condition
	 */
	ValidationResult validate(Condition condition, Object validationGroups) throws IllegalArgumentException;
	
	/**
	 * Validates the root node in the tree.
	 *
	 * @param rootNode The root node for the tree
	 * @return ValidationResult validation result
	 * @throws IllegalArgumentException for null argument
	 */
	ValidationResult validateTree(LogicalOperator rootNode) throws IllegalArgumentException;
	
}
