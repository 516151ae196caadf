package com.beltavia.service.catalog;

import com.beltavia.domain.catalog.ItemConfiguration;

/**
 * Validates item configurations.
 */
public interface ItemConfigurationValidator {

	/**
	 * Validate that the item configuration is valid and complete.
	 * @param itemConfiguration to validate
	 * @return ItemConfigurationValidationResult
	 */
	ItemConfigurationValidationResult validate(ItemConfiguration itemConfiguration);

}
