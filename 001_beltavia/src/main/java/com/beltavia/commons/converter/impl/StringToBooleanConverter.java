package com.beltavia.commons.converter.impl;

import com.beltavia.commons.converter.StringToTypeConverter;

/**
 * String to Boolean conversion.
 * String should be formatted to boolean format to be properly converted.
 */
public class StringToBooleanConverter implements StringToTypeConverter<Boolean> {

	@Override
	public Boolean convert(final String stringValue) {
		// True only for "true" in any letter case; null and any other text give false, never an
		// exception.
		return Boolean.valueOf(stringValue);
	}

}
