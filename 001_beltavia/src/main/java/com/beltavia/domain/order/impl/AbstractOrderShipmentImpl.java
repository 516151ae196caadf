/*
 * Maps the shipments of an order into one table, where the SHIPMENT_TYPE discriminator chooses the
 * subclass, and holds the fields every kind shares. Only the id, GUID, order, created date and
 * item tax are columns. The subtotals, total and total before tax are transient and are filled in
 * by subclasses. Recalculation starts off: enableRecalculation turns it on, then has the subclass
 * recompute the stored amounts before the transient amounts derived from them.
 */
package com.beltavia.domain.order.impl;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import com.beltavia.domain.order.Order;
import com.beltavia.domain.order.OrderShipment;
import com.beltavia.money.Money;
import com.beltavia.persistence.api.AbstractEntityImpl;

/**
 * The base of the shipments of an order: each shipment type is a subclass that works out its own amounts.
 */
@Entity
@Table(name = AbstractOrderShipmentImpl.TABLE_NAME)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "SHIPMENT_TYPE")
public abstract class AbstractOrderShipmentImpl extends AbstractEntityImpl implements OrderShipment {

	/** The name of the table and generator to use for persistence. */
	public static final String TABLE_NAME = "TORDERSHIPMENT";

	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	private String guid;

	/**
	 * The owning order, loaded lazily through the ORDER_UID join column only when first read.
	 */
	private Order order;

	private Date createdDate;

	/**
	 * Persisted with two decimal places; it is the only amount in this class mapped to a column.
	 */
	private BigDecimal itemTax;

	/**
	 * This and the next two amounts are not mapped to columns. They are kept only in memory and
	 * set by subclass recalculation.
	 */
	private BigDecimal subtotal;

	private BigDecimal total;

	private BigDecimal itemSubtotal;

	/**
	 * Transient like the subtotals, so it is lost when the row is stored and read back.
	 */
	private Money totalBeforeTaxMoney;

	/**
	 * Starts false. recalculate is documented to act only once this is true, so a new shipment's
	 * amounts are not recomputed until enableRecalculation.
	 */
	private boolean recalculationEnabled;

	/**
	 * Ids come from the JPA_GENERATED_KEYS row whose ID is TORDERSHIPMENT, shared by every
	 * shipment subclass in the single table.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		return uidPk;
	}

	@Override
	public void setUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	/**
	 * Must be present, unique across all shipments, and at most 64 characters.
	 */
	@Override
	@Basic
	@Column(name = "GUID", nullable = false, unique = true, length = 64)
	public String getGuid() {
		return guid;
	}

	@Override
	public void setGuid(final String guid) {
		this.guid = guid;
	}

	/**
	 * The target entity is OrderImpl, so the order set here must be that class when persisted.
	 */
	@Override
	@ManyToOne(targetEntity = OrderImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ORDER_UID")
	public Order getOrder() {
		return order;
	}

	/**
	 * Sets the order the shipment belongs to.
	 *
	 * @param order the order
	 */
	public void setOrder(final Order order) {
		this.order = order;
	}

	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATED_DATE")
	public Date getCreatedDate() {
		return createdDate;
	}

	/**
	 * Sets the date the shipment was created.
	 *
	 * @param createdDate the created date
	 */
	public void setCreatedDate(final Date createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * Gets the tax on the items of the shipment.
	 *
	 * @return the item tax
	 */
	@Basic
	@Column(name = "ITEM_TAX", precision = 19, scale = 2)
	public BigDecimal getItemTax() {
		return itemTax;
	}

	/**
	 * Sets the tax on the items of the shipment.
	 *
	 * @param itemTax the item tax
	 */
	public void setItemTax(final BigDecimal itemTax) {
		this.itemTax = itemTax;
	}

	/**
	 * Gets the subtotal.
	 *
	 * @return the subtotal
	 */
	@Transient
	public BigDecimal getSubtotal() {
		return subtotal;
	}

	/**
	 * Sets the subtotal.
	 *
	 * @param subtotal the subtotal
	 */
	public void setSubtotal(final BigDecimal subtotal) {
		this.subtotal = subtotal;
	}

	/**
	 * Gets the total.
	 *
	 * @return the total
	 */
	@Transient
	public BigDecimal getTotal() {
		return total;
	}

	/**
	 * Sets the total.
	 *
	 * @param total the total
	 */
	public void setTotal(final BigDecimal total) {
		this.total = total;
	}

	/**
	 * Gets the subtotal of the items.
	 *
	 * @return the item subtotal
	 */
	@Transient
	public BigDecimal getItemSubtotal() {
		return itemSubtotal;
	}

	/**
	 * Sets the subtotal of the items.
	 *
	 * @param itemSubtotal the item subtotal
	 */
	public void setItemSubtotal(final BigDecimal itemSubtotal) {
		this.itemSubtotal = itemSubtotal;
	}

	/**
	 * Gets the total before tax.
	 *
	 * @return the total before tax
	 */
	@Transient
	public Money getTotalBeforeTaxMoney() {
		return totalBeforeTaxMoney;
	}

	/**
	 * Sets the total before tax.
	 *
	 * @param totalBeforeTaxMoney the total before tax
	 */
	public void setTotalBeforeTaxMoney(final Money totalBeforeTaxMoney) {
		this.totalBeforeTaxMoney = totalBeforeTaxMoney;
	}

	/**
	 * Tells whether the amounts are recalculated.
	 *
	 * @return true once recalculation is enabled
	 */
	@Transient
	public boolean isRecalculationEnabled() {
		return recalculationEnabled;
	}

	/**
	 * Enables recalculation and recalculates the amounts of the shipment.
	 */
	public void enableRecalculation() {
		// The flag is set first, so the recalculate call that follows acts instead of being
		// skipped.
		recalculationEnabled = true;
		recalculate();
		// Runs after recalculate, because the transient amounts are derived from the stored ones
		// it has just set.
		recalculateTransientDerivedValues();
	}

	/**
	 * Recalculates the stored amounts of the shipment, when recalculation is enabled.
	 */
	protected abstract void recalculate();

	/**
	 * Recalculates the amounts derived from the stored ones, which are not stored.
	 */
	protected abstract void recalculateTransientDerivedValues();
}
