package com.beltavia.domain.shoppingcart.impl;

import com.beltavia.domain.shoppingcart.ShoppingItem;

import java.util.List;

/**
 * Represents an Item in the cart.
 */
public interface CartItem extends ShoppingItem {


	/**
	 * Sets the cart uid.
	 * 
	 * @param cartUid the cart id.
	 */
	void setCartUid(Long cartUid);
	
	/**
	 * Get the cart uid.
	 * @return the cart uid
	 */
	Long getCartUid();

	
	
	/**
	 * @return the items of which this item is the parent.
	 */
	List<ShoppingItem> getDependentItems();

	/**
	 * @return true if this items has any dependent items.
	 */
	boolean hasDependentItems();
	
	/**
	 * Set the flag indicating whether this item has taxes calculated inside the price.
	 * @param taxInclusive flag which is true when taxes are already included in the price
	 */
	void setTaxInclusive(boolean taxInclusive);
}
