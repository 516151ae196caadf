package com.beltavia.domain.catalog;

import java.util.Locale;
import java.util.Map;

import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.persistence.api.Entity;

/**
 * A brand of products, with a display name per locale.
 */
public interface Brand extends Entity {

	/**
	 * @return the image url
	 */
	String getImageUrl();

	/**
	 * @param imageUrl the image url
	 */
	void setImageUrl(String imageUrl);

	/**
	 * @return the localized properties
	 */
	LocalizedProperties getLocalizedProperties();

	/**
	 * @param localizedProperties the localized properties
	 */
	void setLocalizedProperties(LocalizedProperties localizedProperties);

	/**
	 * @return the code
	 */
	String getCode();

	/**
	 * @param code the code
	 */
	void setCode(String code);

	/**
	 * @param locale the locale
	 * @return the display name
	 */
	String getDisplayName(Locale locale);

	/**
	 * @param locale the locale
	 * @param withFallBack the with fall back
	 * @return the display name
	 */
	String getDisplayName(Locale locale, boolean withFallBack);

	/**
	 * @param Map<String the  map< string
	 * @param localizedProperties the localized properties
	 */
	void setLocalizedPropertiesMap(Map<String, LocalizedPropertyValue> localizedProperties);

	/**
	 * @return the catalog
	 */
	Catalog getCatalog();

	/**
	 * @param catalog the catalog
	 */
	void setCatalog(Catalog catalog);

	/**
	 * @return the localized property values by key
	 */
	Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap();
}
