/*
 * Lists each kind of rule condition and action with a fixed string key, which is the constant name
 * written in lower camel case: CART_SUBTOTAL_CONDITION, for example, carries
 * cartSubtotalCondition. Nothing here checks that keys are unique or maps a key back to its
 * constant, so a new constant must pick a key that no other type uses.
 */
package com.beltavia.domain.rules;

/**
 * The types of rule element (conditions and actions). The property key of a type is the discriminator
 * value of its element class, so it is also what the TYPE column holds.
 */
public enum RuleElementType {

	/** Any SKU in the cart. */
	ANY_SKU_IN_CART_CONDITION("anySkuInCartCondition"),
	/** The product has a brand. */
	BRAND_CONDITION("brandCondition"),
	/** An amount off any SKU in the cart. */
	CART_ANY_SKU_AMOUNT_DISCOUNT_ACTION("cartAnySkuAmountDiscountAction"),
	/** A percent off any SKU in the cart. */
	CART_ANY_SKU_PERCENT_DISCOUNT_ACTION("cartAnySkuPercentDiscountAction"),
	/** The cart holds items of a category. */
	CART_CONTAINS_ITEMS_OF_CATEGORY_CONDITION("cartContainsItemsOfCategoryCondition"),
	/** The cart's currency. */
	CART_CURRENCY_CONDITION("cartCurrencyCondition"),
	/** A number of free SKUs. */
	CART_N_FREE_SKUS_ACTION("cartNFreeSkusAction"),
	/** An amount off a product in the cart. */
	CART_PRODUCT_AMOUNT_DISCOUNT_ACTION("cartProductAmountDiscountAction"),
	/** A percent off a product in the cart. */
	CART_PRODUCT_PERCENT_DISCOUNT_ACTION("cartProductPercentDiscountAction"),
	/** An amount off the cart subtotal. */
	CART_SUBTOTAL_AMOUNT_DISCOUNT_ACTION("cartSubtotalAmountDiscountAction"),
	/** The cart subtotal is at least an amount. */
	CART_SUBTOTAL_CONDITION("cartSubtotalCondition"),
	/** A percent off the cart subtotal. */
	CART_SUBTOTAL_PERCENT_DISCOUNT_ACTION("cartSubtotalPercentDiscountAction"),
	/** The product is a given one. */
	PRODUCT_CONDITION("productCondition"),
	/** A product is in the cart. */
	PRODUCT_IN_CART_CONDITION("productInCartCondition"),
	/** An amount off shipping. */
	SHIPPING_AMOUNT_DISCOUNT_ACTION("shippingAmountDiscountAction"),
	/** A percent off shipping. */
	SHIPPING_PERCENT_DISCOUNT_ACTION("shippingPercentDiscountAction"),
	/** A SKU is in the cart. */
	SKU_IN_CART_CONDITION("skuInCartCondition");

	/**
	 * Final and set once by the constructor, so a constant's key never changes at run time.
	 */
	private final String propertyKey;

	/**
	 * Enum constructors are implicitly private, so keys can only be given in the constant list
	 * above.
	 */
	RuleElementType(final String propertyKey) {
		this.propertyKey = propertyKey;
	}

	/**
	 * Gets the property key, which is also the element's discriminator value.
	 *
	 * @return the property key
	 */
	public String getPropertyKey() {
		// Returns the string given in the constant's declaration; changing it there changes the
		// value every caller compares against.
		return propertyKey;
	}
}
