package com.beltavia.service.catalog;

/**
 * Interface for reacting to changes in the system's inventory.
 */
public interface InventoryListener {
	
	/**
	 * This method is called when we need to set up initial inventory for a sku in a given warehouse.
	 * @param skuCode	- the sku whose inventory we care about.
	 * @param warehouseUid	- the uid of the warehouse the sku is being added to.
	 */
	void newInventory(String skuCode, String warehouseUid);
}
