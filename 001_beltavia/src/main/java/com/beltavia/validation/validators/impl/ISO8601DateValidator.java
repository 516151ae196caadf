/*
 * Accepts a text that the strict ISO local date formatter parses whole, e.g. "2024-02-29", but not
 * "2023-02-29", "2024-2-29" or a date followed by a time.
 */
package com.beltavia.validation.validators.impl;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import com.beltavia.validation.constraints.ISO8601DateConstraint;

/**
 * Checks that a text is an ISO 8601 date (yyyy-MM-dd) that exists on the calendar; a null value is valid.
 */
public class ISO8601DateValidator implements ConstraintValidator<ISO8601DateConstraint, String> {

	@Override
	public void initialize(final ISO8601DateConstraint constraintAnnotation) {
		// The constraint has no attributes.
	}

	@Override
	public boolean isValid(final String value, final ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}
		try {
			// Only whether this throws matters; the parsed fields are discarded.
			DateTimeFormatter.ISO_LOCAL_DATE.parse(value);
			return true;
		} catch (DateTimeParseException e) {
			return false;
		}
	}
}
