package com.beltavia.domain.misc;

import com.beltavia.persistence.api.Persistable;

import java.util.Locale;

/**
 * A locale supported by its owner.
 */
public interface SupportedLocale extends Persistable {

	/**
	 * Gets the locale.
	 *
	 * @return the locale
	 */
	Locale getLocale();

	/**
	 * Sets the locale.
	 *
	 * @param locale the locale
	 */
	void setLocale(Locale locale);
}
