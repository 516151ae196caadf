package com.beltavia.domain.skuconfiguration;

import java.util.Locale;
import java.util.Map;

import com.beltavia.base.Initializable;
import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.persistence.api.Entity;

/**
 * A value of a SKU option, such as a size.
 */
public interface SkuOptionValue extends Entity, Initializable {

	/**
	 * @return the sku option
	 */
	SkuOption getSkuOption();

	/**
	 * @param skuOption the sku option
	 */
	void setSkuOption(SkuOption skuOption);

	/**
	 * @return the option value key
	 */
	String getOptionValueKey();

	/**
	 * @param optionValueKey the option value key
	 */
	void setOptionValueKey(String optionValueKey);

	/**
	 * @return the image
	 */
	String getImage();

	/**
	 * @param image the image
	 */
	void setImage(String image);

	/**
	 * @return the ordering
	 */
	int getOrdering();

	/**
	 * @param ordering the ordering
	 */
	void setOrdering(int ordering);

	/**
	 * @return the localized properties
	 */
	LocalizedProperties getLocalizedProperties();

	/**
	 * @param localizedProperties the localized properties
	 */
	void setLocalizedProperties(LocalizedProperties localizedProperties);

	/**
	 * @return the localized properties map
	 */
	Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap();

	/**
	 * @param locale the locale
	 * @return the display name
	 */
	String getDisplayName(Locale locale);

	/**
	 * @param locale the locale
	 * @param needFallBack the need fall back
	 * @return the display name
	 */
	String getDisplayName(Locale locale, boolean needFallBack);

	/**
	 * @param locale the locale
	 * @param optionValueDisplayName the option value display name
	 */
	void setDisplayName(Locale locale, String optionValueDisplayName);
}
