package com.beltavia.sellingchannel.director.impl;

import com.beltavia.inventory.InventoryDto;

/**
 * Utilities for dealing with inventory DTOs when there is no relation between them.
 */
public final class InventoryWorseCaseUtil {

	private static final InventoryWorseCaseComparator INSTANCE = new InventoryWorseCaseComparator();

	private InventoryWorseCaseUtil() {
	}

	/**
	 * Get worse case inventory information between two inventories. When there is no relationship
	 * between two inventories use worse case information. You can contain the relation information 
	 * by checking bundle and bundle constituent equality.
	 * 
	 * @param inventory1 to compare
	 * @param inventory2 to compare
	 * @return inventory with worse case InventoryStat
	 */
	public static InventoryDto getWorse(final InventoryDto inventory1, final InventoryDto inventory2) {
		int result = INSTANCE.compare(inventory1, inventory2);
		// A positive result means the comparator ranks inventory1 as the worse case, so inventory1
		// is returned.
		if (result > 0) {
			return inventory1;
		}
		// Ties and negative results both end here, so two equal inventories yield inventory2.
		return inventory2;
	}
}
