package com.beltavia.domain.shoppingcart;

/**
 * Shopping Cart visitor to visit the shopping cart object.
 */
public interface ShoppingCartVisitor {

	/**
	 * Visit shopping cart itself.
	 *
	 * @param cart a shopping cart instance to visit
	 */
	void visit(ShoppingCart cart);

	/**
	 * Visit each item in the cart.
	 *
	 * @param shoppingItem {@link ShoppingItem} the item node to visit
	 * @param pricingSnapshot the pricing snapshot of the item
	 */
	void visit(ShoppingItem shoppingItem, ShoppingItemPricingSnapshot pricingSnapshot);
}
