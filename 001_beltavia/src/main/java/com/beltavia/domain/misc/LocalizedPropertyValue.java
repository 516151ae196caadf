package com.beltavia.domain.misc;

import com.beltavia.persistence.api.Persistable;

/**
 * One localized value of an entity's property: a row keyed by its localized property key (property name and locale).
 */
public interface LocalizedPropertyValue extends Persistable {

	/**
	 * Gets the key of this value: the property name and the locale.
	 *
	 * @return the localized property key
	 */
	String getLocalizedPropertyKey();

	/**
	 * Sets the key of this value: the property name and the locale.
	 *
	 * @param localizedPropertyKey the localized property key
	 */
	void setLocalizedPropertyKey(String localizedPropertyKey);

	/**
	 * Gets the localized value.
	 *
	 * @return the value
	 */
	String getValue();

	/**
	 * Sets the localized value.
	 *
	 * @param value the value
	 */
	void setValue(String value);
}
