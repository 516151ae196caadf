package com.beltavia.tags.domain;

import java.util.Locale;

import com.beltavia.persistence.api.Persistable;

/**
 * A value that a tag value type allows, with its description and ordering.
 */
public interface TagAllowedValue extends Persistable {

	/**
	 * @return the value
	 */
	String getValue();

	/**
	 * @param value the value
	 */
	void setValue(String value);

	/**
	 * Gives the description in the given locale, else the description.
	 *
	 * @param locale the locale
	 * @return the localized description
	 */
	String getLocalizedDescription(Locale locale);

	/**
	 * @return the description
	 */
	String getDescription();

	/**
	 * @param description the description
	 */
	void setDescription(String description);

	/**
	 * @return the ordering
	 */
	int getOrdering();

	/**
	 * @param ordering the ordering
	 */
	void setOrdering(int ordering);
}
