package com.beltavia.service.catalog;

import com.beltavia.domain.catalog.ItemConfigurationMemento;

/**
 * The interface means to manage the Configured Item.
 */
public interface ItemConfigurationMementoService {

	/**
	 * Save the given item configuration memento.
	 *
	 * @param itemConfigurationMemento memento save
	 */
	void saveItemConfigurationMemento(ItemConfigurationMemento itemConfigurationMemento);

	/**
	 * Check if a configuration item exists by configuration item guid.
	 * 
	 * @param configuredItemGuid the guid for getting this configured item.
	 * @return true if this configured item exists, false otherwise.
	 */
	boolean itemConfigurationMementoExistsByGuid(String configuredItemGuid);

	/**
	 * Gets the item configuration memento by configured item guid.
	 * 
	 * @param configuredItemGuid configured item guid
	 * @return a item configuration memento
	 */
	ItemConfigurationMemento findByGuid(String configuredItemGuid);
}
