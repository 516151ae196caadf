package com.beltavia.validation.validators.impl;

import com.beltavia.validation.constraints.SingleOptionConstraint;
import com.beltavia.validation.validators.util.MultiOptionHandler;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Validate single option values.
 * <p>
 * This class is functionally equivalent to {@link MultiOptionValidator}; the only distinction is that this particular implementation
 * is intended to operate on a singular input {@code String} (rather than a CSV).
 *
 */
public class SingleOptionValidator implements ConstraintValidator<SingleOptionConstraint, String> {
	private String[] validFieldOptions;
	
	/**
	 * Initialize validator.
	 */
	@Override
	public void initialize(final SingleOptionConstraint constraintAnnotation) {
		this.validFieldOptions = constraintAnnotation.validFieldOptions();		
	}	

	/**
	 * Validate value through validator.
	 */
	@Override
	public boolean isValid(final String value, final ConstraintValidatorContext context) {
		// If the handler reports the value or the allowed options as empty, blank or null, the
		// value passes without a membership check.
		if (MultiOptionHandler.isOptionsEmptyBlankOrNull(value, this.validFieldOptions)) {
			return true;
		}
		// Matching uses equals, so it is exact and case-sensitive.
		return ArrayUtils.contains(validFieldOptions, value);
	}
}
