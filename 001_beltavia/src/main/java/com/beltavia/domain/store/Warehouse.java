package com.beltavia.domain.store;

import com.beltavia.persistence.api.Persistable;

/**
 * Warehouses are the physical locations from which inventory may be allocated.
 */
public interface Warehouse extends Persistable {

	/**
	 * @return the name of the warehouse
	 */
	String getName();

	/**
	 * Sets the name of the warehouse.
	 *
	 * @param name the name of the warehouse
	 */
	void setName(String name);

	/**
	 * @return the {@link WarehouseAddress} of the warehouse
	 */
	WarehouseAddress getAddress();

	/**
	 * Sets the {@link WarehouseAddress} of the warehouse
	 *
	 * @param address the warehouse address
	 */
	void setAddress(WarehouseAddress address);

	/**
	 * @return the number of days until this PO is "pick ready".
	 */
	int getPickDelay();

	/**
	 * Sets the number of days through which this PO is pending (e.g. say 2 for 2 business days) before
	 * they can be picked.
	 *
	 * @param pickDelay Number of days until the PO is picked.
	 */
	void setPickDelay(int pickDelay);

	/**
	 * @return the warehouse code.
	 */
	String getCode();

	/**
	 * Sets the warehouse code.
	 *
	 * @param code warehouse code
	 */
	void setCode(String code);
}
