package com.beltavia.domain.shoppingcart;

import com.beltavia.domain.catalog.Price;
import com.beltavia.service.catalog.ProductSkuLookup;

/**
 * An item in a shopping cart or list: a quantity of a SKU.
 */
public interface ShoppingItem {

	/**
	 * Gets the quantity.
	 *
	 * @return the quantity
	 */
	int getQuantity();

	/**
	 * Gets the guid of the item's SKU.
	 *
	 * @return the SKU guid
	 */
	String getSkuGuid();

	/**
	 * Tells whether the item is shipped.
	 *
	 * @param productSkuLookup finds the item's SKU
	 * @return true if its SKU is shipped
	 */
	boolean isShippable(ProductSkuLookup productSkuLookup);

	/**
	 * Sets the price of this item.
	 *
	 * @param priceTarget the price target
	 * @param price the price to set
	 */
	void setPrice(int priceTarget, Price price);
}
