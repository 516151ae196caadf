/*
 * Pairs toExternalForm on write with toInternalForm on read, so each value round-trips: empty
 * becomes one space and back, and two spaces become three and back.
 */
package com.beltavia.persistence.api;

import org.apache.commons.lang.StringUtils;

/**
 * Externalizer and factory of string columns (named in @Externalizer/@Factory): an empty string is not stored as
 * an empty value, which some databases read back as null. A string of spaces only, the empty one included, is
 * stored with one more space; every other string, and null, is stored as it is.
 */
public final class StringExternalizer {

	private static final String SPACE = " ";

	private StringExternalizer() {
		// static methods only
	}

	/**
	 * Gives the stored form of a value.
	 *
	 * @param value the value
	 * @return the stored form
	 */
	public static String toExternalForm(final String value) {
		// containsOnly is true for the empty string, so "" becomes " " here, while "a " contains a
		// non-space and passes through unchanged.
		if (value != null && StringUtils.containsOnly(value, SPACE)) {
			return value + SPACE;
		}
		return value;
	}

	/**
	 * Gives the value of a stored form; the inverse of {@link #toExternalForm(String)}.
	 *
	 * @param stored the stored form
	 * @return the value
	 */
	public static String toInternalForm(final String stored) {
		// The isEmpty check keeps substring(1) from throwing on an empty stored value, which is
		// returned as it is.
		if (stored != null && !stored.isEmpty() && StringUtils.containsOnly(stored, SPACE)) {
			return stored.substring(1);
		}
		return stored;
	}
}
