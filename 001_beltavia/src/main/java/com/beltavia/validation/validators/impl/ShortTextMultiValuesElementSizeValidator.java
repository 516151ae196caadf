/*
 * Checks each entry of an attribute value's short text list against bounds that initialize reads
 * once from the annotation; the first entry out of range fails the whole value.
 */
package com.beltavia.validation.validators.impl;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import com.beltavia.domain.attribute.AttributeValue;
import com.beltavia.validation.constraints.ShortTextMultiValuesElementSize;

/**
 * Checks that every short text value of a multi-valued attribute value is between the annotation's min and max
 * (inclusive); a null value or list is valid.
 */
public class ShortTextMultiValuesElementSizeValidator implements ConstraintValidator<ShortTextMultiValuesElementSize, AttributeValue> {

	private int min;

	private int max;

	@Override
	public void initialize(final ShortTextMultiValuesElementSize constraintAnnotation) {
		min = constraintAnnotation.min();
		max = constraintAnnotation.max();
	}

	@Override
	public boolean isValid(final AttributeValue value, final ConstraintValidatorContext context) {
		if (value == null || value.getShortTextMultiValues() == null) {
			return true;
		}
		for (String element : value.getShortTextMultiValues()) {
			// Null entries are skipped and an empty list passes; with min 1 and max 3, ["ab",
			// "abcd"] fails on "abcd".
			if (element != null && (element.length() < min || element.length() > max)) {
				return false;
			}
		}
		return true;
	}
}
