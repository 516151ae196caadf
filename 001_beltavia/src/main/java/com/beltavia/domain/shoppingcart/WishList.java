package com.beltavia.domain.shoppingcart;

/**
 * A wish list with shopping items and operations to modify them.
 */
public interface WishList extends ShoppingList {
	/**
	 * Add a new {@link ShoppingItem} to the wish list. If a {@link ShoppingItem} with the same SKU exists, the quantities will be added.
	 *
	 * @param toAdd the new ShoppingItem to the wish list
	 * @return the shopping item obtained from the wish list
	 */
	ShoppingItem addItem(ShoppingItem toAdd);

	/**
	 * Removes the item identified by the guid of the SKU.
	 * @param skuGuid SKU guid of the item to be removed.
	 */
	void removeItemBySkuGuid(String skuGuid);

	/**
	 * Removes the item identified by the guid of the shopping item.
	 * @param shoppingItemGuid shopping item guid of the item to be removed.
	 */
	void removeItem(String shoppingItemGuid);

	/**
	 * Get the code of the store related to this wish list.
	 * @return the code of store.
	 */
	String getStoreCode();

	/**
	 * Set the code of the store related to this wish list.
	 * @param storeCode the code of the store
	 */
	void setStoreCode(String storeCode);

}
