package com.beltavia.service.catalog;

import com.beltavia.domain.catalog.ConstituentItem;
import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.catalog.ProductSku;
import com.beltavia.domain.shopper.Shopper;

/**
 * Strategy interface that defines a default sku retrieval strategy algorithm.
 */
public interface DefaultSkuStrategy {

	/**
	 * Get the default sku of the given product for a particular shopper.
	 *
	 * @param product the {@link Product} to retrieve a sku for via the algorithm defined by the implementation.
	 * @param shopper the shopper requesting the default sku
	 * @return the default {@link ProductSku}
	 */
	ProductSku getDefaultSku(Product product, Shopper shopper);

	/**
	 * Returns the default sku code of a product.
	 * The strategy can determine a default sku code based on the desired algorithm
	 *
	 * @param product the customer is purchasing
	 * @param shopper the shopper requesting the default sku code
	 * @return a sku code
	 */
	String getDefaultSkuCode(final Product product, final Shopper shopper);

	/**
	 * Returns the default sku code of a constituent item.
	 * The strategy can determine a default sku code based on the desired algorithm
	 *
	 * @param constituentItem the constituent item object
	 * @param shopper the shopper requesting the default sku code
	 * @return a sku code
	 */
	String getDefaultSkuCode(final ConstituentItem constituentItem, final Shopper shopper);
}
