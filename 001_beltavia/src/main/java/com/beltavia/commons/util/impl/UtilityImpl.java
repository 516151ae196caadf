/*
 * Gives a new strict SimpleDateFormat on each call, so callers never share an instance.
 */
package com.beltavia.commons.util.impl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import com.beltavia.commons.util.Utility;

/**
 * The "utility" bean.
 */
public class UtilityImpl implements Utility {

	private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	@Override
	public DateFormat getDefaultLocalizedDateFormat() {
		final SimpleDateFormat format = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
		// Strict parsing rejects out-of-range fields, such as month 13, instead of rolling them
		// over.
		format.setLenient(false);
		return format;
	}
}
