package com.beltavia.domain.shoppingcart;

import com.beltavia.domain.DatabaseLastModifiedDate;
import com.beltavia.domain.shoppingcart.impl.ShoppingCartStatus;

/**
 * A memento to store the shopping cart.
 */
public interface ShoppingCartMemento extends ShoppingList, DatabaseLastModifiedDate {

	/**
	 * Retrieve the UID of the shopper for this shopping cart.
	 *
	 * @return the UID for the shopper
	 */
	long getShopperUid();

	/**
	 * Retrieve the code of the store related to this shopping cart.
	 *
	 * @return the code of the store
	 */
	String getStoreCode();

	/**
	 * Set the code of the store related to this shopping cart.
	 *
	 * @param storeCode the code of the store
	 */
	void setStoreCode(String storeCode);

	/**
	 * Retrieve the current status of the shopping cart memento.
	 *
	 * @return the status
	 */
	ShoppingCartStatus getStatus();

	/**
	 * Set the current status of the shopping cart memento.
	 *
	 * @param status the status
	 */
	void setStatus(ShoppingCartStatus status);
}
