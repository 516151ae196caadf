/*
 * Reads and writes localized strings in a map of value rows handed in by the owner, building each
 * row's key from the property name and the locale. Reading falls back from a variant to language
 * and country, then to the language alone. Writing creates a row from the named bean when none
 * exists. Equality and hash code look only at the key-to-string content.
 */
package com.beltavia.domain.misc.impl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.beltavia.domain.impl.AbstractEpDomainImpl;
import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.domain.misc.LocalizedPropertyValue;

/**
 * Localized properties over an entity's map of value rows. A row is keyed by the property name and the locale,
 * joined by an underscore, e.g. "brandDisplayName_en_US".
 */
public class LocalizedPropertiesImpl extends AbstractEpDomainImpl implements LocalizedProperties {

	private static final long serialVersionUID = 5000000001L;

	private static final String SEPARATOR = "_";

	/**
	 * Set together with the bean name by setLocalizedPropertiesMap. setValue puts new rows
	 * straight into whichever map was given.
	 */
	private Map<String, LocalizedPropertyValue> localizedPropertiesMap = new HashMap<>();

	private String localizedPropertyValueBean;

	@Override
	public void setLocalizedPropertiesMap(final Map<String, LocalizedPropertyValue> localizedPropertiesMap,
			final String localizedPropertyValueBean) {
		this.localizedPropertiesMap = localizedPropertiesMap;
		this.localizedPropertyValueBean = localizedPropertyValueBean;
	}

	@Override
	public Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap() {
		return localizedPropertiesMap;
	}

	@Override
	public String getValue(final String propertyName, final Locale locale) {
		String value = getValueWithoutFallBack(propertyName, locale);
		// Each step runs only while value is still null. For example, fr_CA_X misses, then fr_CA
		// is tried, and if that misses too the next step tries fr.
		if (value == null && locale != null && !locale.getVariant().isEmpty()) {
			value = getValueWithoutFallBack(propertyName, new Locale(locale.getLanguage(), locale.getCountry()));
		}
		if (value == null && locale != null && !locale.getCountry().isEmpty()) {
			value = getValueWithoutFallBack(propertyName, new Locale(locale.getLanguage()));
		}
		return value;
	}

	@Override
	public String getValueWithoutFallBack(final String propertyName, final Locale locale) {
		// The key is the name, an underscore and Locale.toString, so brandDisplayName with
		// Locale.US gives brandDisplayName_en_US. A null locale puts the text null in the key.
		LocalizedPropertyValue localizedPropertyValue = localizedPropertiesMap.get(propertyName + SEPARATOR + locale);
		if (localizedPropertyValue == null) {
			return null;
		}
		return localizedPropertyValue.getValue();
	}

	@Override
	public void setValue(final String propertyName, final Locale locale, final String value) {
		String key = propertyName + SEPARATOR + locale;
		LocalizedPropertyValue localizedPropertyValue = localizedPropertiesMap.get(key);
		if (localizedPropertyValue == null) {
			// A new row gets the same key as its map entry, so the stored key and the lookup key
			// agree.
			localizedPropertyValue = getBean(localizedPropertyValueBean);
			localizedPropertyValue.setLocalizedPropertyKey(key);
			localizedPropertiesMap.put(key, localizedPropertyValue);
		}
		localizedPropertyValue.setValue(value);
	}

	/**
	 * Gives the values by key, the content these properties compare by.
	 *
	 * @return the values keyed by localized property key
	 */
	private Map<String, String> getValues() {
		Map<String, String> values = new HashMap<>();
		for (Map.Entry<String, LocalizedPropertyValue> entry : localizedPropertiesMap.entrySet()) {
			values.put(entry.getKey(), entry.getValue().getValue());
		}
		return values;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LocalizedPropertiesImpl)) {
			return false;
		}
		// Row ids and the bean name are ignored: two objects with the same keys and strings are
		// equal.
		return Objects.equals(getValues(), ((LocalizedPropertiesImpl) obj).getValues());
	}

	@Override
	public int hashCode() {
		return getValues().hashCode();
	}
}
