package com.beltavia.commons.util;

import java.text.DateFormat;

/**
 * Common helpers of the domain layer.
 */
public interface Utility {

	/**
	 * Gets the default localized date format, used to turn dates into text and back.
	 *
	 * @return a new date format
	 */
	DateFormat getDefaultLocalizedDateFormat();
}
