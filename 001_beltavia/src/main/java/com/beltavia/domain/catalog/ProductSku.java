package com.beltavia.domain.catalog;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import com.beltavia.domain.skuconfiguration.SkuOptionValue;

/**
 * A product SKU.
 */
public interface ProductSku {

	/**
	 * Gets the SKU's weight.
	 *
	 * @return the weight, or null when unknown
	 */
	BigDecimal getWeight();

	/**
	 * Tells whether the SKU is shipped.
	 *
	 * @return true if it is shipped
	 */
	boolean isShippable();

	/**
	 * @return the SKU code
	 */
	String getSkuCode();

	/**
	 * @param locale the locale
	 * @return the display name in the locale, or null
	 */
	String getDisplayName(Locale locale);

	/**
	 * @return the product of the SKU
	 */
	Product getProduct();

	/**
	 * @return the date from which the SKU is sold
	 */
	Date getStartDate();

	/**
	 * @return the date until which the SKU is sold
	 */
	Date getEndDate();

	/**
	 * @return the option values that configure the SKU
	 */
	Collection<SkuOptionValue> getOptionValues();
}
