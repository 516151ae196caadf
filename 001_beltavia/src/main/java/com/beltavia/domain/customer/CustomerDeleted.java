package com.beltavia.domain.customer;

import com.beltavia.persistence.api.Persistable;

import java.util.Date;

/**
 * The record of a deleted customer.
 */
public interface CustomerDeleted extends Persistable {

	/**
	 * Gets the uid of the deleted customer.
	 *
	 * @return the customer uid
	 */
	long getCustomerUid();

	/**
	 * Sets the uid of the deleted customer.
	 *
	 * @param customerUid the customer uid
	 */
	void setCustomerUid(long customerUid);

	/**
	 * Gets the date the customer was deleted.
	 *
	 * @return the deletion date
	 */
	Date getDeletedDate();

	/**
	 * Sets the date the customer was deleted.
	 *
	 * @param deletedDate the deletion date
	 */
	void setDeletedDate(Date deletedDate);
}
