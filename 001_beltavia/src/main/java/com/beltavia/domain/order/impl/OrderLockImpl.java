package com.beltavia.domain.order.impl;

import com.beltavia.domain.cmuser.CmUser;
import com.beltavia.domain.cmuser.impl.CmUserImpl;
import com.beltavia.domain.order.Order;
import com.beltavia.domain.order.OrderLock;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.persistence.DataCache;

/**
 * An object lock prevents race conditions when more than 1 CSC User is editing the same order It locks the order making editing exclusive
 * temporarily to 1 user.
 */
@Entity
@Table(name = OrderLockImpl.TABLE_NAME)
@DataCache(enabled = false)
public class OrderLockImpl extends AbstractPersistableImpl implements OrderLock {

	/**
	 * Changing this breaks deserialization of locks serialized under the current value.
	 */
	private static final long serialVersionUID = 5000000001L;

	/** The table name. */
	public static final String TABLE_NAME = "TORDERLOCK";

	/**
	 * Mapped through the annotated getter, so JPA reads and writes this field via getOrder and
	 * setOrder. The one-to-one mapping ties each lock row to a single order through ORDER_UID.
	 */
	private Order order;

	/**
	 * The user who holds the lock Linked to a CSC user.
	 */
	private CmUser cmUser;

	/**
	 * The date the lock was created.
	 */
	private long createdDate;

	/**
	 * The primary key of this object.
	 */
	private long uidPk;

	/**
	 * Returns the order object to lock.
	 * 
	 * @return the order object to lock.
	 */
	@Override
	@OneToOne (targetEntity = OrderImpl.class)
	@Column (name = "ORDER_UID")
	public Order getOrder() {
		return order;
	}

	/**
	 * Sets the order object to lock.
	 * 
	 * @param order the order object to lock.
	 */
	@Override
	public void setOrder(final Order order) {
		this.order = order;
	}

	/**
	 * Gets the CmUser.
	 * 
	 * @return the CmUser
	 */
	@Override
	@ManyToOne (targetEntity = CmUserImpl.class)
	@Column (name = "USER_UID")
	public CmUser getCmUser() {
		// Many-to-one, so one CM user may hold locks on several orders at once.
		return cmUser;
	}

	/**
	 * Sets the CmUser.
	 * 
	 * @param cmUser cmUser
	 */
	@Override
	public void setCmUser(final CmUser cmUser) {
		this.cmUser = cmUser;
	}

	/**
	 * Returns this object's unique identifier.
	 * 
	 * @return a unique UID - the primary key
	 */
	@Override
	@Id
	@GeneratedValue (strategy = GenerationType.TABLE, generator = OrderLockImpl.TABLE_NAME)
	@TableGenerator (name = OrderLockImpl.TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = OrderLockImpl.TABLE_NAME)
	@Column (name = "UIDPK")
	public long getUidPk() {
		// Assigned by JPA on persist from the JPA_GENERATED_KEYS row whose ID is TORDERLOCK,
		// shared by every lock.
		return uidPk;
	}

	/**
	 * Sets this object's unique identifier.
	 * 
	 * @param uidPk a unique identifier
	 */
	@Override
	public void setUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	/**
	 * @return the date the lock was created.
	 */
	@Override
	@Basic
	@Column (name = "CREATED_DATE", nullable = false)
	public long getCreatedDate() {
		// Primitive long in a non-null column, so a lock whose date was never set is stored as 0,
		// not null.
		return this.createdDate;
	}

	/**
	 * @param createdDate the date the lock was created.
	 */
	@Override
	public void setCreatedDate(final long createdDate) {
		this.createdDate = createdDate;
	}

}
