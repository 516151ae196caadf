package com.beltavia.domain.shoppingcart;

import com.beltavia.domain.EpDomain;
import com.beltavia.domain.catalog.Product;

import java.util.List;

/**
 * Keeps the history of viewed products.
 */
public interface ViewHistory extends EpDomain {

	/**
	 * Adds a product to the end of the list of viewed products.
	 *
	 * @param product the product to add
	 */
	void addProduct(Product product);

	/**
	 * @return the last product viewed by the shopper.
	 */
	ViewHistoryProduct getLastViewedHistoryProduct();

	/**
	 * @return a list of history products ordered in the order they were recorded.
	 */
	List<ViewHistoryProduct> getViewedProducts();
}
