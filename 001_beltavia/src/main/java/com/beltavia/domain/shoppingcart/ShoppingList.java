package com.beltavia.domain.shoppingcart;

import com.beltavia.domain.shopper.Shopper;
import com.beltavia.persistence.api.Entity;

import java.util.List;

/**
 * Shopping list contains useful methods to maintain a list of items.
 */
public interface ShoppingList extends Entity {

	/**
	 * Get the shopper.
	 *
	 * @return the shopper instance associated with this shopping list.
	 */
	Shopper getShopper();

	/**
	 * Set the shopper.
	 *
	 * @param shopper the shopper instance associated with this shopping list.
	 */
	void setShopper(Shopper shopper);

	/**
	 * Get all items of this shopping list.
	 *
	 * @return all items of this shopping list.
	 */
	List<ShoppingItem> getAllItems();

	/**
	 * Set all items of this shopping list.
	 *
	 * @param allItems all items to set to this shopping list.
	 */
	void setAllItems(List<ShoppingItem> allItems);
}
