/*
 * Stores a warehouse whose address is attached only through setAddress, so persisting the
 * warehouse must also store the address. It then checks that a merged rename reaches the database
 * and that removing the warehouse deletes the address row.
 */
package com.beltavia.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.beltavia.domain.store.impl.WarehouseAddressImpl;
import com.beltavia.domain.store.impl.WarehouseImpl;

public class StorePersistenceTest extends PersistenceTestSupport {

	@Test
	public void warehouseWithAddressPersistsChangesAndIsRemoved() {
		final WarehouseImpl warehouse = new WarehouseImpl();
		warehouse.setCode("WH1");
		warehouse.setName("Main");
		warehouse.setPickDelay(2);
		final WarehouseAddressImpl address = new WarehouseAddressImpl();
		address.setCity("Vancouver");
		address.setCountry("CA");
		address.setStreet1("1 Main St");
		address.setZipOrPostalCode("V5K 0A1");
		warehouse.setAddress(address);
		// Only the warehouse is persisted; the address still gets a uid, which the final absence
		// check relies on.
		persist(warehouse);

		final WarehouseImpl detached = reload(WarehouseImpl.class, warehouse.getUidPk(), found -> {
			assertEquals("Main", found.getName());
			assertEquals("Vancouver", found.getAddress().getCity());
		});
		detached.setName("Renamed");
		merge(detached);
		reload(WarehouseImpl.class, warehouse.getUidPk(), found -> assertEquals("Renamed", found.getName()));

		remove(WarehouseImpl.class, warehouse.getUidPk());
		assertFalse(exists(WarehouseAddressImpl.class, address.getUidPk()));
	}
}
