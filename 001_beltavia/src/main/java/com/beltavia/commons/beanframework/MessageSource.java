package com.beltavia.commons.beanframework;

import java.util.Locale;

/**
 * Gives the messages of the application by code, localized.
 */
public interface MessageSource {

	/**
	 * Gets the message of a code in a locale, with its arguments filled in.
	 *
	 * @param code the message code
	 * @param args the arguments, or null
	 * @param defaultMessage the message to give when the code has none
	 * @param locale the locale
	 * @return the message
	 */
	String getMessage(String code, Object[] args, String defaultMessage, Locale locale);
}
