/*
 * Accepts a text that Integer.parseInt reads: an optional sign followed by decimal digits, within
 * the int range.
 */
package com.beltavia.validation.validators.impl;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import com.beltavia.validation.constraints.IntegerConstraint;

/**
 * Checks that a text is a whole number that fits in an int; a null value is valid.
 */
public class IntegerValidator implements ConstraintValidator<IntegerConstraint, String> {

	@Override
	public void initialize(final IntegerConstraint constraintAnnotation) {
		// The constraint has no attributes.
	}

	@Override
	public boolean isValid(final String value, final ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}
		try {
			// "+7" passes, while "2147483648", "" and " 7" throw and so are invalid.
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
