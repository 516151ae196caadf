package com.beltavia.validation.service;

import com.beltavia.validation.domain.ValidationConstraint;
import com.beltavia.validation.domain.ValidationResult;

import java.util.Collection;

/**
 * Service which performs validations.
 */
public interface ValidationService {

	/**
	 * Validates a single object given a set of validation constraints.
	 * 
	 * @param valueToValidate the value to validate.
	 * @param validationConstraints the set of validation constraints to use.
	 * @return ValidationResult
	 */
	ValidationResult validate(Object valueToValidate, Collection<ValidationConstraint> validationConstraints);

 }
