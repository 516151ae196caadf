package com.beltavia.domain.catalog;

import java.util.Date;
import java.util.Locale;

import com.beltavia.persistence.api.Persistable;

/**
 * A product.
 */
public interface Product extends Persistable {

	/**
	 * @return the product code
	 */
	String getCode();

	/**
	 * @param locale the locale
	 * @return the display name in the locale, or null
	 */
	String getDisplayName(Locale locale);

	/**
	 * @return the date from which the product is sold
	 */
	Date getStartDate();

	/**
	 * @return the date until which the product is sold
	 */
	Date getEndDate();

	/**
	 * @return the number sold
	 */
	int getSalesCount();
}
