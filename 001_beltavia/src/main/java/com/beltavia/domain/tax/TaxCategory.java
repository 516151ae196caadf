package com.beltavia.domain.tax;

import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.persistence.api.Entity;

import java.util.Locale;
import java.util.Set;

/**
 * A tax category: a name, localized display names and the regions it applies to.
 */
public interface TaxCategory extends Entity {

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	String getName();

	/**
	 * Sets the name.
	 *
	 * @param name the name
	 */
	void setName(String name);

	/**
	 * Gets the display name for a locale, or the name when there is none.
	 *
	 * @param locale the locale
	 * @return the display name
	 */
	String getDisplayName(Locale locale);

	/**
	 * Gets the localized properties.
	 *
	 * @return the localized properties
	 */
	LocalizedProperties getLocalizedProperties();

	/**
	 * Sets the localized properties.
	 *
	 * @param localizedProperties the localized properties
	 */
	void setLocalizedProperties(LocalizedProperties localizedProperties);

	/**
	 * Gets the field match type.
	 *
	 * @return the type
	 */
	TaxCategoryTypeEnum getFieldMatchType();

	/**
	 * Sets the field match type.
	 *
	 * @param matchType the type
	 */
	void setFieldMatchType(TaxCategoryTypeEnum matchType);

	/**
	 * Gets the regions.
	 *
	 * @return the regions
	 */
	Set<TaxRegion> getTaxRegionSet();

	/**
	 * Sets the regions.
	 *
	 * @param taxRegionSet the regions
	 */
	void setTaxRegionSet(Set<TaxRegion> taxRegionSet);

	/**
	 * Adds a region.
	 *
	 * @param taxRegion the region
	 */
	void addTaxRegion(TaxRegion taxRegion);

	/**
	 * Gets a region by name.
	 *
	 * @param taxRegionName the name
	 * @return the region, or null
	 */
	TaxRegion getTaxRegion(String taxRegionName);

	/**
	 * Removes a region by name.
	 *
	 * @param regionName the name
	 * @return the removed region, or null
	 */
	TaxRegion removeTaxRegion(String regionName);

	/**
	 * Removes a region with the same name.
	 *
	 * @param taxRegion the region
	 * @return the removed region, or null
	 */
	TaxRegion removeTaxRegion(TaxRegion taxRegion);
}
