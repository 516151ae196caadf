package com.beltavia.validation.service;

import com.beltavia.validation.domain.ValidationConstraint;
import com.beltavia.validation.domain.ValidationResult;

/**
 * Validation engine for performing validations.
 */
public interface ValidationEngine {

	/**
	 * Validates a single object given the {@link ValidationConstraint}.
	 * 
	 * @param valueToValidate the value to validate.
	 * @param validationConstraint the validation constraint to be used for validation.
	 * @return ValidationResult
	 */
	ValidationResult validate(Object valueToValidate, ValidationConstraint validationConstraint);
}
