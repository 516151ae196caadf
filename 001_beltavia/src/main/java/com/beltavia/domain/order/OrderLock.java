package com.beltavia.domain.order;

import com.beltavia.domain.cmuser.CmUser;
import com.beltavia.persistence.api.Persistable;

/**
 * A lock a commerce manager user holds on an order while editing it.
 */
public interface OrderLock extends Persistable {

	/**
	 * Returns the order object to lock.
	 *
	 * @return the order object to lock.
	 */
	Order getOrder();

	/**
	 * Sets the order object to lock.
	 *
	 * @param order the order object to lock.
	 */
	void setOrder(Order order);

	/**
	 * Gets the CmUser.
	 *
	 * @return the CmUser
	 */
	CmUser getCmUser();

	/**
	 * Sets the CmUser.
	 *
	 * @param cmUser cmUser
	 */
	void setCmUser(CmUser cmUser);

	/**
	 * @return the date the lock was created.
	 */
	long getCreatedDate();

	/**
	 * @param createdDate the date the lock was created.
	 */
	void setCreatedDate(long createdDate);
}
