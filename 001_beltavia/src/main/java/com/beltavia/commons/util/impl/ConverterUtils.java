/*
 * Static helpers that turn form or import text into int, BigDecimal, boolean, Date and Currency
 * values, and turn dates back into text. Each parser trims its input first. Each library parse
 * failure is rethrown as the matching bind exception, with the original failure as its cause. The
 * decimal, date and currency parsers treat blank input as no value and return null, while the int
 * and boolean parsers reject it.
 */
package com.beltavia.commons.util.impl;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

import com.beltavia.commons.exception.EpBigDecimalBindException;
import com.beltavia.commons.exception.EpBooleanBindException;
import com.beltavia.commons.exception.EpCurrencyBindException;
import com.beltavia.commons.exception.EpDateBindException;
import com.beltavia.commons.exception.EpIntBindException;

/**
 * Converts text to typed values and back; each failure raises the matching bind exception.
 */
public final class ConverterUtils {

	private ConverterUtils() {
		// static methods only
	}

	/**
	 * Converts a string to an int.
	 *
	 * @param string the text
	 * @return the int
	 * @throws EpIntBindException when the text is no integer
	 */
	public static int string2Int(final String string) {
		try {
			// StringUtils.trim keeps null as null, and Integer.parseInt throws
			// NumberFormatException on null or empty text, so null and blank input both end in
			// EpIntBindException; " 42 " gives 42.
			return Integer.parseInt(StringUtils.trim(string));
		} catch (final NumberFormatException e) {
			throw new EpIntBindException("Not an integer: " + string, e);
		}
	}

	/**
	 * Converts a string to a BigDecimal; a blank string gives null.
	 *
	 * @param string the text
	 * @return the decimal, or null
	 * @throws EpBigDecimalBindException when the text is no decimal
	 */
	public static BigDecimal string2BigDecimal(final String string) {
		// Blank means null, empty or whitespace only, and it gives null rather than an exception.
		if (StringUtils.isBlank(string)) {
			return null;
		}
		try {
			// The decimal keeps the scale written in the text: "1.50" gives 1.50 with scale 2, not
			// 1.5.
			return new BigDecimal(string.trim());
		} catch (final NumberFormatException e) {
			throw new EpBigDecimalBindException("Not a decimal: " + string, e);
		}
	}

	/**
	 * Converts "true" or "false", in any case, to a boolean.
	 *
	 * @param string the text
	 * @return the boolean
	 * @throws EpBooleanBindException when the text is neither
	 */
	public static boolean string2Boolean(final String string) {
		// A null stays null after trim, and equalsIgnoreCase(null) is false, so null falls through
		// to the exception. " TRUE " gives true, and "yes" throws.
		final String text = StringUtils.trim(string);
		if ("true".equalsIgnoreCase(text)) {
			return true;
		}
		if ("false".equalsIgnoreCase(text)) {
			return false;
		}
		throw new EpBooleanBindException("Not a boolean: " + string);
	}

	/**
	 * Parses a date with the given format; a blank string gives null.
	 *
	 * @param string the text
	 * @param dateFormat the format
	 * @return the date, or null
	 * @throws EpDateBindException when the text does not fit the format
	 */
	public static Date string2Date(final String string, final DateFormat dateFormat) {
		if (StringUtils.isBlank(string)) {
			return null;
		}
		try {
			// What is accepted depends on the pattern and leniency of the given format. The format
			// from Utility.getDefaultLocalizedDateFormat() is strict.
			return dateFormat.parse(string.trim());
		} catch (final ParseException e) {
			throw new EpDateBindException("Not a date: " + string, e);
		}
	}

	/**
	 * Formats a date with the given format; a null date gives null.
	 *
	 * @param date the date
	 * @param dateFormat the format
	 * @return the text, or null
	 */
	public static String date2String(final Date date, final DateFormat dateFormat) {
		if (date == null) {
			return null;
		}
		return dateFormat.format(date);
	}

	/**
	 * Gives the currency of an ISO 4217 code; a blank code gives null.
	 *
	 * @param currencyCode the code
	 * @return the currency, or null
	 * @throws EpCurrencyBindException when the code is unknown
	 */
	public static Currency currencyFromString(final String currencyCode) {
		if (StringUtils.isBlank(currencyCode)) {
			return null;
		}
		try {
			// The trimmed code is passed to Currency.getInstance: " EUR " gives the euro. An
			// unknown code raises IllegalArgumentException, which is rethrown as
			// EpCurrencyBindException.
			return Currency.getInstance(currencyCode.trim());
		} catch (final IllegalArgumentException e) {
			throw new EpCurrencyBindException("Not a currency code: " + currencyCode, e);
		}
	}
}
