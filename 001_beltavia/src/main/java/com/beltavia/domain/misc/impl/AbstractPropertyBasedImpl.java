/*
 * Keeps value maps in one map keyed by property name, and finds the map for a locale by building
 * the localized key from the name and the locale.
 */
package com.beltavia.domain.misc.impl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.beltavia.domain.misc.PropertyBased;

/**
 * Holds value maps as properties: the map for a property name is kept under that name, and its map for a
 * locale under the name plus ":" and the locale code (e.g. reasonMap:de).
 */
public abstract class AbstractPropertyBasedImpl implements PropertyBased, Serializable {

	private static final long serialVersionUID = 5000000001L;

	private static final String LOCALE_SEPARATOR = ":";

	private String propertyName;

	/**
	 * Keyed by property name or by name:locale. setProperties replaces it whole rather than
	 * merging.
	 */
	private Map<String, Map<String, String>> properties = new HashMap<>();

	@Override
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * Sets the name of the property holding this object's values.
	 *
	 * @param propertyName the property name
	 */
	public void setPropertyName(final String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * Sets the properties: value maps keyed by property name, or by property name, ":" and locale code.
	 *
	 * @param properties the properties
	 */
	public void setProperties(final Map<String, Map<String, String>> properties) {
		this.properties = properties;
	}

	/**
	 * Gets the map held under the given property name.
	 *
	 * @param propertyName the property name
	 * @return the map, or null when there is none
	 */
	public Map<String, String> getPropertyMap(final String propertyName) {
		return properties.get(propertyName);
	}

	/**
	 * Gets the map held under the given property name for a locale.
	 *
	 * @param propertyName the property name
	 * @param locale the locale; an empty locale gives the map without locale
	 * @return the map, or null when the locale is null or there is none
	 */
	public Map<String, String> getPropertyMap(final String propertyName, final Locale locale) {
		// A null locale yields null, with no fall back to the map without locale.
		if (locale == null) {
			return null;
		}
		if (locale.toString().isEmpty()) {
			return getPropertyMap(propertyName);
		}
		// Uses Locale.toString, so name reasonMap with Locale.GERMANY looks up reasonMap:de_DE.
		// There is no fall back from de_DE to de.
		return getPropertyMap(propertyName + LOCALE_SEPARATOR + locale);
	}
}
