/*
 * Checks the length of an attribute value's long text against bounds that initialize reads once
 * from the annotation.
 */
package com.beltavia.validation.validators.impl;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import com.beltavia.domain.attribute.AttributeValue;
import com.beltavia.validation.constraints.LongTextValueSize;

/**
 * Checks that the long text of an attribute value is between the annotation's min and max (inclusive); a null value or
 * text is valid.
 */
public class LongTextValueSizeValidator implements ConstraintValidator<LongTextValueSize, AttributeValue> {

	private int min;

	private int max;

	@Override
	public void initialize(final LongTextValueSize constraintAnnotation) {
		min = constraintAnnotation.min();
		max = constraintAnnotation.max();
	}

	@Override
	public boolean isValid(final AttributeValue value, final ConstraintValidatorContext context) {
		if (value == null || value.getLongTextValue() == null) {
			return true;
		}
		// Length counts UTF-16 chars: with min 1 and max 5, "hello" passes and "" fails. If min
		// exceeds max, no text passes.
		final int length = value.getLongTextValue().length();
		return length >= min && length <= max;
	}
}
