package com.beltavia.commons.converter.impl;

import com.beltavia.commons.converter.StringToTypeConverter;

/**
 * String to String conversion. Just returns the same string.
 */
public class StringToStringConverter implements StringToTypeConverter<String> {

	@Override
	public String convert(final String stringValue) {
		// Returns the same reference unchanged; null in gives null out.
		return stringValue;
	}

}
