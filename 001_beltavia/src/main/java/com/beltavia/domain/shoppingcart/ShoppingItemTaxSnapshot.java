package com.beltavia.domain.shoppingcart;

import java.math.BigDecimal;

/**
 * Represents tax and pricing information for a specific shopping cart item.
 */
public interface ShoppingItemTaxSnapshot  {

	/**
	 * Gets tax amount.
	 *
	 * @return the tax amount
	 */
	BigDecimal getTaxAmount();

	/**
	 * Gets tax price calculator.
	 *
	 * @return the price calculator created with taxes
	 */
	TaxPriceCalculator getTaxPriceCalculator();

	/**
	 * Gets pricing snapshot.
	 *
	 * @return the pricing snapshot
	 */
	ShoppingItemPricingSnapshot getPricingSnapshot();
}
