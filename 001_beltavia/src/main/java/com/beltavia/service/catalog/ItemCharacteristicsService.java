package com.beltavia.service.catalog;

import com.beltavia.domain.catalog.ItemCharacteristics;
import com.beltavia.domain.catalog.ItemConfigurationMemento;

/**
 * Retrieves item characteristics data.
 */
public interface ItemCharacteristicsService {

	/**
	 * Returns product or sku characteristics values based on the identifier passed
	 *
	 * @param itemConfigurationId the item configuration identifier
	 * @return ProductSku or Product characteristics
	 */
	ItemCharacteristics getItemCharacteristics(ItemConfigurationMemento.ItemConfigurationId itemConfigurationId);
}
