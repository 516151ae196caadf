/*
 * Unit tests for inventory records: each quantity setter accepts zero and throws EpDomainException
 * on a negative value, and equality and hash codes follow SKU code plus warehouse UID while a
 * uidPk is 0, switching to uidPk once both sides carry one.
 */
package com.beltavia.inventory.domain.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.util.function.IntConsumer;

import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.EpDomainException;

public class InventoryImplTest extends ContextTestSupport {

	private static InventoryImpl inventory(final String skuCode, final long warehouseUid, final long uidPk) {
		final InventoryImpl inventory = new InventoryImpl();
		inventory.setSkuCode(skuCode);
		inventory.setWarehouseUid(warehouseUid);
		inventory.setUidPk(uidPk);
		return inventory;
	}

	/**
	 * The setter is called with 0 first, so a setter that also refused zero would fail before -1
	 * is tried.
	 */
	private static void assertRefusesNegative(final IntConsumer setter) {
		setter.accept(0);
		try {
			setter.accept(-1);
			fail();
		} catch (EpDomainException expected) {
			// refused
		}
	}

	@Test
	public void inventoryRefusesNegativeQuantities() {
		final InventoryImpl inventory = new InventoryImpl();
		assertRefusesNegative(inventory::setQuantityOnHand);
		assertRefusesNegative(inventory::setReservedQuantity);
		assertRefusesNegative(inventory::setReorderMinimum);
		inventory.setQuantityOnHand(5);
		assertEquals(5, inventory.getQuantityOnHand());
	}

	@Test
	public void inventoriesCompareBySkuAndWarehouseUntilPersisted() {
		assertEquals(inventory("S1", 1L, 0L), inventory("S1", 1L, 0L));
		assertEquals(inventory("S1", 1L, 0L).hashCode(), inventory("S1", 1L, 0L).hashCode());
		assertNotEquals(inventory("S1", 1L, 0L), inventory("S1", 2L, 0L));
		// A 0 uidPk on one side keeps the SKU-and-warehouse comparison, and the hash codes match
		// as well.
		assertEquals(inventory("S1", 1L, 0L), inventory("S1", 1L, 9L));
		assertEquals(inventory("S1", 1L, 0L).hashCode(), inventory("S1", 1L, 9L).hashCode());
		assertNotEquals(inventory("S1", 1L, 8L), inventory("S1", 1L, 9L));
		// With an equal non-zero uidPk on both sides, a different SKU and warehouse no longer
		// matter.
		assertEquals(inventory("S1", 1L, 9L), inventory("S2", 2L, 9L));
	}
}
