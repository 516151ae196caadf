package com.beltavia.domain.shoppingcart;

import com.beltavia.money.Money;

import java.io.Serializable;

/**
 * A snapshot of shipping pricing.
 */
public interface ShippingPricingSnapshot extends Serializable {

	/**
	 * Get the shipping list price.
	 * @return the shipping list price
	 */
	Money getShippingListPrice();

	/**
	 * Gets the shipping cost after promotion.
	 *
	 * @return the shipping cost after promotion
	 */
	Money getShippingPromotedPrice();

	/**
	 * Get the amount of shipping which is discounted.
	 *
	 * @return the amount of shipping which is discounted
	 */
	Money getShippingDiscountAmount();
}
