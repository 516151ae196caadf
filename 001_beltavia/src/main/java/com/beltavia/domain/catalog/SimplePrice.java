package com.beltavia.domain.catalog;

import com.beltavia.money.Money;

/**
 * List, sale and computed prices for a quantity.
 */
public interface SimplePrice {

	/**
	 * Gets the list price for a quantity.
	 *
	 * @param quantity the quantity
	 * @return the price, or null when there is none
	 */
	Money getListPrice(int quantity);

	/**
	 * Gets the sale price for a quantity.
	 *
	 * @param quantity the quantity
	 * @return the price, or null when there is none
	 */
	Money getSalePrice(int quantity);

	/**
	 * Gets the computed (promoted) price for a quantity.
	 *
	 * @param quantity the quantity
	 * @return the price, or null when there is none
	 */
	Money getComputedPrice(int quantity);
}
