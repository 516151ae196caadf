package com.beltavia.service.catalog;

import com.beltavia.domain.catalog.ItemConfiguration;
import com.beltavia.domain.catalog.ItemConfigurationMemento;
import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.shopper.Shopper;

/**
 * A service to provide access to item configuration domain entities.
 */
public interface ItemConfigurationService {

	/**
	 * Get the default item configuration for a product for the given shopper.
	 * @param product which may be configured
	 * @param shopper to create the configuration for
	 * @return identifier
	 */
	ItemConfigurationMemento.ItemConfigurationId getDefaultItemConfigurationId(Product product, Shopper shopper);

	/**
	 * Save an item configuration and return its identifier.
	 * @param configuration the configuration to save
	 * @return identifier
	 */
	ItemConfigurationMemento.ItemConfigurationId saveConfiguredItem(ItemConfiguration configuration);

	/**
	 * Load a builder based on the codes created for the item configuration.
	 * @param itemConfigurationId the codes used to identify the item configuration
	 * @return builder
	 */
	ItemConfigurationBuilder loadBuilder(ItemConfigurationMemento.ItemConfigurationId itemConfigurationId);

	/**
	 * Load the item configuration from the given codes.
	 * @param itemConfigurationId the codes used to identify the item configuration
	 * @return the configuration
	 */
	ItemConfiguration load(ItemConfigurationMemento.ItemConfigurationId itemConfigurationId);

}
