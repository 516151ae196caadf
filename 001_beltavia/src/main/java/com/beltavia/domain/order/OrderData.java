package com.beltavia.domain.order;

import com.beltavia.domain.DatabaseCreationDate;
import com.beltavia.domain.DatabaseLastModifiedDate;
import com.beltavia.persistence.api.Persistable;

/**
 * A key and value stored with an order.
 */
public interface OrderData extends Persistable, DatabaseCreationDate, DatabaseLastModifiedDate {

	/**
	 * Get the key of the order data.
	 *
	 * @return the key name.
	 */
	String getKey();

	/**
	 * Get the value of the order data.
	 *
	 * @return the value.
	 */
	String getValue();

	/**
	 * Set the value of the order data.
	 *
	 * @param value the value to set.
	 */
	void setValue(String value);
}
