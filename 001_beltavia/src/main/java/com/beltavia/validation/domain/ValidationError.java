package com.beltavia.validation.domain;

import java.util.Locale;

/**
 * Represents an entity that contains a constraint error.
 */
public interface ValidationError {

	/**
	 * This method is (theoretically) the default message whenever errors are shown.
	 *
	 * @return a short error message (default Locale)
	 */
	String getMessage();

	/**
	 * This method is (theoretically) the default message whenever errors are shown.
	 *
	 * @param locale the locale for which the message must be resolved
	 * @return a short error message, Locale taken into account
	 */
	String getMessage(Locale locale);
}
