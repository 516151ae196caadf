package com.beltavia.domain.skuconfiguration;

import java.util.Collection;
import java.util.Locale;
import java.util.Set;

import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.persistence.api.Entity;

/**
 * An option a SKU is configured by, such as a size, with its values.
 */
public interface SkuOption extends Entity {

	/**
	 * @return the option key
	 */
	String getOptionKey();

	/**
	 * @param optionKey the option key
	 */
	void setOptionKey(String optionKey);

	/**
	 * @return the option values
	 */
	Collection<SkuOptionValue> getOptionValues();

	/**
	 * @param optionValues the option values
	 */
	void setOptionValues(Set<SkuOptionValue> optionValues);

	/**
	 * @param optionValue the option value
	 */
	void addOptionValue(SkuOptionValue optionValue);

	/**
	 * @param defaultOptionValue the default option value
	 */
	void setDefaultOptionValue(SkuOptionValue defaultOptionValue);

	/**
	 * @return the default option value
	 */
	SkuOptionValue getDefaultOptionValue();

	/**
	 * @return the localized properties
	 */
	LocalizedProperties getLocalizedProperties();

	/**
	 * @param valueCode the value code
	 * @return the contains
	 */
	boolean contains(String valueCode);

	/**
	 * @param valueCode the value code
	 * @return the option value
	 */
	SkuOptionValue getOptionValue(String valueCode);

	/**
	 * @return the catalog
	 */
	Catalog getCatalog();

	/**
	 * @param catalog the catalog
	 */
	void setCatalog(Catalog catalog);

	/**
	 * @return the max ordering
	 */
	int getMaxOrdering();

	/**
	 * @return the min ordering
	 */
	int getMinOrdering();

	/**
	 * @param optionValueKey the option value key
	 * @return the value key exist
	 */
	boolean isValueKeyExist(String optionValueKey);

	/**
	 * @param name the name
	 * @param locale the locale
	 */
	void setDisplayName(String name, Locale locale);

	/**
	 * @param locale the locale
	 * @param fallback the fallback
	 * @return the display name
	 */
	String getDisplayName(Locale locale, boolean fallback);

	/**
	 * @param valueCode the value code
	 */
	void removeOptionValue(String valueCode);

	/**
	 * @return a copy of this option
	 * @throws CloneNotSupportedException if it cannot be copied
	 */
	Object clone() throws CloneNotSupportedException;
}
