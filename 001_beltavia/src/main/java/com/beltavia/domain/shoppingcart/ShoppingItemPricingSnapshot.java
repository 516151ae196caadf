package com.beltavia.domain.shoppingcart;

import com.beltavia.domain.catalog.Price;
import com.beltavia.money.Money;
import com.beltavia.service.shoppingcart.impl.ItemPricing;

/**
 * Represents the pricing snapshot of a shopping item.
 */
public interface ShoppingItemPricingSnapshot {

	/**
	 * Get the price.
	 *
	 * @return the price
	 */
	Price getPrice();

	/**
	 * Get the list unit price.
	 *
	 * @return the list unit price
	 */
	Money getListUnitPrice();

	/**
	 * Get the sale unit price.
	 * @return the sale unit price
	 */
	Money getSaleUnitPrice();

	/**
	 * Get the promoted unit price.
	 *
	 * @return the promoted unit price
	 */
	Money getPromotedUnitPrice();

	/**
	 * Get the pricing.
	 *
	 * @return the pricing.
	 */
	ItemPricing getLinePricing();

	/**
	 * Get the discount.
	 *
	 * @return the discount.
	 */
	Money getDiscount();

	/**
	 * Get the total pricing.
	 *
	 * @return total pricing for the item
	 * @deprecated use {@link #getLinePricing()} instead.
	 */
	@Deprecated
    Money getTotal();

	/**
	 * Obtain the PriceCalculator.
	 *
	 * @return the PriceCalculator
	 */
	PriceCalculator getPriceCalc();
}
