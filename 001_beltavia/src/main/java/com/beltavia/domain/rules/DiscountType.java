package com.beltavia.domain.rules;

/**
 * What a rule action discounts.
 */
public enum DiscountType {

	/** Discounts cart items. */
	CART_ITEM_DISCOUNT,
	/** Discounts the cart subtotal. */
	CART_SUBTOTAL_DISCOUNT,
	/** Discounts shipping. */
	SHIPPING_DISCOUNT
}
