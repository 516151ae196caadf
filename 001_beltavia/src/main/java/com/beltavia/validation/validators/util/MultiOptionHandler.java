/*
 * Static helpers that split a comma-separated value and report the entries missing from an allowed
 * list; isOptionsEmptyBlankOrNull is the shared guard for the case where there is nothing to
 * check.
 */
package com.beltavia.validation.validators.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Checks values against a list of options, for the single and multi option validators.
 */
public final class MultiOptionHandler {

	private MultiOptionHandler() {
		// static methods only
	}

	/**
	 * Tells whether there is nothing to check: the value is blank or there are no options.
	 *
	 * @param value the value
	 * @param options the options
	 * @return true when the value is null, empty or blank, or the options are null or empty
	 */
	public static boolean isOptionsEmptyBlankOrNull(final String value, final String[] options) {
		return StringUtils.isBlank(value) || ArrayUtils.isEmpty(options);
	}

	/**
	 * Gives the entries of a comma-separated value that are not among the options. A blank value or no options
	 * give none.
	 *
	 * @param inputCSV the comma-separated value
	 * @param options the options
	 * @return the entries (trimmed) that are not options, in their order
	 */
	public static String[] getInvalidOptions(final String inputCSV, final String[] options) {
		if (isOptionsEmptyBlankOrNull(inputCSV, options)) {
			return ArrayUtils.EMPTY_STRING_ARRAY;
		}
		final List<String> invalid = new ArrayList<>();
		// String.split drops trailing empty entries, so "a,b," gives two entries. An inner empty
		// entry, as in "a,,b", is kept, trimmed to "" and reported unless "" is an option.
		for (String entry : inputCSV.split(",")) {
			final String option = entry.trim();
			// Matching is exact and case-sensitive, and a duplicate is reported each time it
			// appears, so options {a, b} with "a, c ,c" give ["c", "c"].
			if (!ArrayUtils.contains(options, option)) {
				invalid.add(option);
			}
		}
		return invalid.toArray(new String[invalid.size()]);
	}
}
