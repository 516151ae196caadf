/*
 * Checks the length of an attribute value's single short text against bounds that initialize reads
 * once from the annotation; the short text list is never looked at.
 */
package com.beltavia.validation.validators.impl;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import com.beltavia.domain.attribute.AttributeValue;
import com.beltavia.validation.constraints.ShortTextValueSize;

/**
 * Checks that the short text of an attribute value is between the annotation's min and max (inclusive); a null value or
 * text is valid.
 */
public class ShortTextValueSizeValidator implements ConstraintValidator<ShortTextValueSize, AttributeValue> {

	private int min;

	private int max;

	@Override
	public void initialize(final ShortTextValueSize constraintAnnotation) {
		min = constraintAnnotation.min();
		max = constraintAnnotation.max();
	}

	@Override
	public boolean isValid(final AttributeValue value, final ConstraintValidatorContext context) {
		if (value == null || value.getShortTextValue() == null) {
			return true;
		}
		final int length = value.getShortTextValue().length();
		// Both bounds are inclusive: with min 2 and max 4, "ab" and "abcd" pass, while "a" and
		// "abcde" fail.
		return length >= min && length <= max;
	}
}
