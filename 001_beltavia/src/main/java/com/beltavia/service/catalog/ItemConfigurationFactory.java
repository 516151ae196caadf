package com.beltavia.service.catalog;

import com.beltavia.domain.catalog.ItemConfiguration;
import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.shopper.Shopper;

/**
 * A factory for creating new ItemConfiguration instances.
 */
public interface ItemConfigurationFactory {

	/**
	 * Create an {@code ItemConfiguration} for the given product and shopper.
	 * 
	 * @param product the product.
	 * @param shopper the shopper.
	 * @return ItemConfiguration
	 */
	ItemConfiguration createItemConfiguration(final Product product, final Shopper shopper);

}
