package com.beltavia.tags.domain;

import java.util.Locale;

import com.beltavia.persistence.api.Entity;

/**
 * A group of tag definitions.
 */
public interface TagGroup extends Entity {

	/**
	 * Gives the display name in the given locale, else the guid.
	 *
	 * @param currentLocale the locale
	 * @return the localized group name
	 */
	String getLocalizedGroupName(Locale currentLocale);
}
