/*
 * Accepts a text when either of two strict formatters, which differ only in how the offset may be
 * written, parses all of it.
 */
package com.beltavia.validation.validators.impl;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import com.beltavia.validation.constraints.ISO8601DateTimeConstraint;

/**
 * Checks that a text is an ISO 8601 date and time (yyyy-MM-ddTHH:mm[:ss[.S]]) that exists, with an optional zone
 * written Z, +HH:MM or +HHMM; a null value is valid.
 */
public class ISO8601DateTimeValidator implements ConstraintValidator<ISO8601DateTimeConstraint, String> {

	/** One format for each way of writing the zone offset. */
	private static final DateTimeFormatter[] FORMATS = { format("+HH:MM"), format("+HHMM") };

	/**
	 * The offset section is optional and reads "Z" as a zero offset; STRICT resolution rejects
	 * dates that don't exist, e.g. 2023-02-29T10:00.
	 */
	private static DateTimeFormatter format(final String offsetPattern) {
		return new DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
				.optionalStart().appendOffset(offsetPattern, "Z").toFormatter().withResolverStyle(ResolverStyle.STRICT);
	}

	@Override
	public void initialize(final ISO8601DateTimeConstraint constraintAnnotation) {
		// The constraint has no attributes.
	}

	@Override
	public boolean isValid(final String value, final ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}
		// For "2024-01-05T10:00+0100" the first format reads the date and time but not the offset,
		// which leaves text unparsed and throws; the second format then reads the whole text.
		for (DateTimeFormatter format : FORMATS) {
			try {
				format.parse(value);
				return true;
			} catch (DateTimeParseException e) {
				// The next format may read it.
			}
		}
		return false;
	}
}
