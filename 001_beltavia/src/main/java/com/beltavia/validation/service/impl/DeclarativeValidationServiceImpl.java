package com.beltavia.validation.service.impl;

import com.beltavia.validation.domain.ValidationConstraint;
import com.beltavia.validation.domain.ValidationResult;
import com.beltavia.validation.service.ValidationEngine;
import com.beltavia.validation.service.ValidationService;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

/**
 * Implementation of the declarative validation service using the declarative validation engine.
 */
public class DeclarativeValidationServiceImpl implements ValidationService {

	private ValidationEngine validationEngine;
				
	/**
	 * Get the declarative validation engine.
	 * 
	 * @return ValidationEngine
	 */
	public ValidationEngine getValidationEngine() {
		return validationEngine;
	}

	/**
	 * Set the declarative validation engine.
	 * 
	 * @param validationEngine the persisted service to set
	 */
	public void setValidationEngine(final ValidationEngine validationEngine) {
		this.validationEngine = validationEngine;
	}
	
	/**
	 * Returns the first invalid result in the collection's iteration order, so constraints after a
	 * failing one are never checked.
	 */
	@Override
	public ValidationResult validate(final Object valueToValidate, final Collection<ValidationConstraint> validationConstraints) {
		ValidationResult result;
		if (CollectionUtils.isNotEmpty(validationConstraints)) {
			for (ValidationConstraint validationConstraint : validationConstraints) {
				result = getValidationEngine().validate(valueToValidate, validationConstraint);
				if (!result.isValid()) {
					return result;
				}
			}
		}
		// A null or empty collection, or one whose constraints all pass, yields VALID.
		return ValidationResult.VALID;
	}
}
