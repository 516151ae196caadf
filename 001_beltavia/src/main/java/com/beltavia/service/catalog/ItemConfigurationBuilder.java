package com.beltavia.service.catalog;

import com.beltavia.domain.catalog.ItemConfiguration;

import java.util.List;

/**
 * A builder for ItemConfiguration.
 */
public interface ItemConfigurationBuilder {
	
	/**
	 * Build the ItemConfiguration based on the current state of the builder. 
	 * @return ItemConfiguration built
	 */
	ItemConfiguration build();
	
	/**
	 * Select a choice for an option for the ItemConfiguration represented by this builder. 
	 * @param optionKey key of the option
	 * @param choiceKey key of the choice
	 * @return Builder
	 */
	ItemConfigurationBuilder select(List<String> optionKey, String choiceKey);
	
	/**
	 * Deselect a choice for an option for the ItemConfiguration represented by this builder. 
	 * @param optionKey key of the option
	 * @return Builder
	 */
	ItemConfigurationBuilder deselect(List<String> optionKey);
	
	/**
	 * Resolve the validation state of the ItemConfiguration, providing completeness of choices and associated errors.
	 * @return ItemConfigurationValidationResult
	 */
	ItemConfigurationValidationResult validate();

}
