package com.beltavia.domain.misc;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

/**
 * Gives and stores the localized values of an entity's properties, over the entity's own map of value rows.
 */
public interface LocalizedProperties extends Serializable {

	/**
	 * Binds these properties to the entity's map of value rows.
	 *
	 * @param localizedPropertiesMap the entity's map, keyed by localized property key
	 * @param localizedPropertyValueBean the name of the bean that gives a new value row
	 */
	void setLocalizedPropertiesMap(Map<String, LocalizedPropertyValue> localizedPropertiesMap, String localizedPropertyValueBean);

	/**
	 * Gets the map of value rows these properties are bound to.
	 *
	 * @return the map, keyed by localized property key
	 */
	Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap();

	/**
	 * Gets the value of a property in a locale, falling back to the broader locales of it (en_US, then en).
	 *
	 * @param propertyName the property name
	 * @param locale the locale
	 * @return the value, or null if there is none for the locale or a broader one
	 */
	String getValue(String propertyName, Locale locale);

	/**
	 * Gets the value of a property in exactly the given locale.
	 *
	 * @param propertyName the property name
	 * @param locale the locale
	 * @return the value, or null if there is none for that locale
	 */
	String getValueWithoutFallBack(String propertyName, Locale locale);

	/**
	 * Sets the value of a property in a locale, adding a value row when there is none.
	 *
	 * @param propertyName the property name
	 * @param locale the locale
	 * @param value the value
	 */
	void setValue(String propertyName, Locale locale, String value);
}
