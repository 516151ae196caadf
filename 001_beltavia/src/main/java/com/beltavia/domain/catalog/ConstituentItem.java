package com.beltavia.domain.catalog;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

/**
 * What a bundle constituent holds: a product or a SKU.
 */
public interface ConstituentItem extends Serializable {

	/**
	 * @return the product or SKU code
	 */
	String getCode();

	/**
	 * @param locale the locale
	 * @return the display name in the locale
	 */
	String getDisplayName(Locale locale);

	/**
	 * @return the product, or the SKU's product
	 */
	Product getProduct();

	/**
	 * @return true if the item is a product
	 */
	boolean isProduct();

	/**
	 * @return true if the item is a SKU
	 */
	boolean isProductSku();

	/**
	 * @return true if the item's product is a bundle
	 */
	boolean isBundle();

	/**
	 * @return the start date
	 */
	Date getStartDate();

	/**
	 * @return the end date
	 */
	Date getEndDate();
}
