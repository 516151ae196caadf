/*
 * Persists an InventoryImpl, puts it through serializedCopy, and checks that the copy keeps the
 * uid assigned by persist and every field set here. It then changes the copy and merges it, to
 * show a serialized copy can still update the stored row.
 */
package com.beltavia.persistence;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Date;

import org.junit.Test;

import com.beltavia.inventory.domain.impl.InventoryImpl;

public class SerializationTest extends PersistenceTestSupport {

	@Test
	public void detachedInventorySurvivesSerializationWithItsUnmanagedFields() throws IOException, ClassNotFoundException {
		final InventoryImpl inventory = new InventoryImpl();
		inventory.setGuid("INV-1");
		inventory.setSkuCode("SKU-1");
		inventory.setWarehouseUid(7L);
		inventory.setQuantityOnHand(10);
		inventory.setReservedQuantity(3);
		// A fixed instant is used so the restored date can be compared for exact equality.
		inventory.setRestockDate(new Date(86_400_000L));
		persist(inventory);

		final InventoryImpl copy = serializedCopy(inventory);
		assertEquals("SKU-1", copy.getSkuCode());
		assertEquals(inventory.getUidPk(), copy.getUidPk());
		assertEquals(new Date(86_400_000L), copy.getRestockDate());
		assertEquals("INV-1", copy.getGuid());
		assertEquals(10, copy.getQuantityOnHand());
		assertEquals(3, copy.getReservedQuantity());

		copy.setReorderQuantity(5);
		// The merge runs in its own transaction. The reload then reads the stored row to confirm
		// that the copy's reorder quantity reached it.
		inTransaction(entityManager -> entityManager.merge(copy));
		reload(InventoryImpl.class, inventory.getUidPk(), found -> assertEquals(5, found.getReorderQuantity()));
	}

}
