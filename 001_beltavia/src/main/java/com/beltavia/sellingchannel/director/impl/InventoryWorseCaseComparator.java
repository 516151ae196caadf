/*
 * Orders inventories by available stock in reverse, so the one with lower stock compares as
 * greater.
 */
package com.beltavia.sellingchannel.director.impl;

import java.io.Serializable;
import java.util.Comparator;

import com.beltavia.inventory.InventoryDto;

/**
 * Ranks inventories by how badly they can serve an order: the one with less stock available is the worse case.
 */
public class InventoryWorseCaseComparator implements Comparator<InventoryDto>, Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Compares two inventories.
	 *
	 * @param inventory1 the first inventory
	 * @param inventory2 the second inventory
	 * @return a positive number if the first is the worse case, negative if the second is, 0 if neither
	 */
	@Override
	public int compare(final InventoryDto inventory1, final InventoryDto inventory2) {
		// The arguments are swapped to invert the order. With 3 and 7 in stock, Integer.compare(7,
		// 3) gives 1, so the first is the worse case, and Collections.max picks the lowest stock.
		// Integer.compare avoids the overflow that subtracting could cause.
		return Integer.compare(inventory2.getAvailableQuantityInStock(), inventory1.getAvailableQuantityInStock());
	}
}
