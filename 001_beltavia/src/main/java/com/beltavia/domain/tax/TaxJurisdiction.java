package com.beltavia.domain.tax;

import com.beltavia.domain.EpDomainException;
import com.beltavia.persistence.api.Entity;

import java.util.Set;

/**
 * A tax jurisdiction: a region and its tax categories.
 */
public interface TaxJurisdiction extends Entity {

	/**
	 * Gets the region code.
	 *
	 * @return the region code
	 */
	String getRegionCode();

	/**
	 * Sets the region code.
	 *
	 * @param regionCode the region code
	 */
	void setRegionCode(String regionCode);

	/**
	 * Gets the price calculation method.
	 *
	 * @return the price calculation method
	 */
	Boolean getPriceCalculationMethod();

	/**
	 * Sets the price calculation method.
	 *
	 * @param priceCalculationMethod the price calculation method
	 */
	void setPriceCalculationMethod(Boolean priceCalculationMethod);

	/**
	 * Gets the tax categories.
	 *
	 * @return the categories
	 */
	Set<TaxCategory> getTaxCategorySet();

	/**
	 * Sets the tax categories.
	 *
	 * @param taxCategorySet the categories
	 */
	void setTaxCategorySet(Set<TaxCategory> taxCategorySet);

	/**
	 * Adds a tax category.
	 *
	 * @param taxCategory the category
	 * @throws EpDomainException if an equal category is held already
	 */
	void addTaxCategory(TaxCategory taxCategory) throws EpDomainException;

	/**
	 * Gets a tax category by name.
	 *
	 * @param taxCategoryName the name
	 * @return the category, or null
	 */
	TaxCategory getTaxCategory(String taxCategoryName);

	/**
	 * Removes a tax category by name.
	 *
	 * @param taxCategoryName the name
	 * @return the removed category, or null
	 */
	TaxCategory removeTaxCategory(String taxCategoryName);

	/**
	 * Removes a tax category.
	 *
	 * @param taxCategory the category
	 * @return the removed category, or null
	 */
	TaxCategory removeTaxCategory(TaxCategory taxCategory);
}
