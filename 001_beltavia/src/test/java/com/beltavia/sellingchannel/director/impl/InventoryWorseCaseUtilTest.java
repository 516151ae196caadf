/*
 * Checks that getWorse returns, by identity, whichever InventoryDto has less available stock,
 * whatever the argument order.
 */
package com.beltavia.sellingchannel.director.impl;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.beltavia.inventory.InventoryDto;

public class InventoryWorseCaseUtilTest {

	private static InventoryDto inventory(final int available) {
		final InventoryDto inventory = new InventoryDto();
		inventory.setAvailableQuantityInStock(available);
		return inventory;
	}

	@Test
	public void theInventoryWithLessStockIsTheWorse() {
		final InventoryDto few = inventory(2);
		final InventoryDto many = inventory(10);
		assertSame(few, InventoryWorseCaseUtil.getWorse(few, many));
		assertSame(few, InventoryWorseCaseUtil.getWorse(many, few));
		final InventoryDto same = inventory(2);
		// On a tie, 2 against 2, the second argument is the one returned.
		assertSame(same, InventoryWorseCaseUtil.getWorse(few, same));
	}
}
