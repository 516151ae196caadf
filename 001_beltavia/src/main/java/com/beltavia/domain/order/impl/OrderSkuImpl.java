/*
 * Persistent order line stored in TORDERSKU. It names the SKU by a GUID string rather than by
 * reference, and stores the quantity, the unit price, a line discount and the code of the price
 * currency. Nothing here computes a line total or checks any value; callers combine the amounts
 * and must keep them in the currency the code gives. As with the order, the mapping sits on the
 * getters, and getCurrency is derived rather than stored.
 */
package com.beltavia.domain.order.impl;

import java.math.BigDecimal;
import java.util.Currency;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import com.beltavia.domain.order.OrderSku;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * The default implementation of {@link OrderSku}.
 */
@Entity
@Table(name = OrderSkuImpl.TABLE_NAME)
public class OrderSkuImpl extends AbstractPersistableImpl implements OrderSku {

	/** The name of the table and generator to use for persistence. */
	public static final String TABLE_NAME = "TORDERSKU";

	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	private String skuGuid;

	/**
	 * A primitive int, so an unset quantity reads as 0, never null.
	 */
	private int quantity;

	private BigDecimal unitPrice;

	private BigDecimal discountBigDecimal;

	private String currencyCode;

	/**
	 * Keys come from the TORDERSKU row of JPA_GENERATED_KEYS, a sequence separate from the
	 * order's.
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

	@Override
	@Basic
	@Column(name = "SKU_GUID")
	public String getSkuGuid() {
		return skuGuid;
	}

	/**
	 * Sets the GUID of the SKU ordered.
	 *
	 * @param skuGuid the SKU GUID
	 */
	public void setSkuGuid(final String skuGuid) {
		this.skuGuid = skuGuid;
	}

	@Override
	@Basic
	@Column(name = "QUANTITY")
	public int getQuantity() {
		return quantity;
	}

	/**
	 * Sets the quantity ordered.
	 *
	 * @param quantity the quantity
	 */
	public void setQuantity(final int quantity) {
		this.quantity = quantity;
	}

	/**
	 * Precision 19 with scale 2 leaves 17 digits before the point, so the column is declared for
	 * values up to 99999999999999999.99 with at most two decimals.
	 */
	@Override
	@Basic
	@Column(name = "UNIT_PRICE", precision = 19, scale = 2)
	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	/**
	 * Sets the price of one unit.
	 *
	 * @param unitPrice the unit price
	 */
	public void setUnitPrice(final BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	/**
	 * Mapped like the unit price with the same 19 and 2 limits; a discount that is never set stays
	 * null rather than zero.
	 */
	@Override
	@Basic
	@Column(name = "DISCOUNT_AMOUNT", precision = 19, scale = 2)
	public BigDecimal getDiscountBigDecimal() {
		return discountBigDecimal;
	}

	/**
	 * Sets the discount on the whole line.
	 *
	 * @param discountBigDecimal the discount
	 */
	public void setDiscountBigDecimal(final BigDecimal discountBigDecimal) {
		this.discountBigDecimal = discountBigDecimal;
	}

	/**
	 * Gets the code of the currency of the prices.
	 *
	 * @return the ISO 4217 currency code
	 */
	@Basic
	@Column(name = "CURRENCY")
	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * Sets the code of the currency of the prices.
	 *
	 * @param currencyCode the ISO 4217 currency code
	 */
	public void setCurrencyCode(final String currencyCode) {
		this.currencyCode = currencyCode;
	}

	@Override
	@Transient
	public Currency getCurrency() {
		// A null code returns null instead of reaching Currency.getInstance.
		if (getCurrencyCode() == null) {
			return null;
		}
		// A new Currency lookup is made on every call; a code the JDK does not know makes
		// Currency.getInstance throw IllegalArgumentException.
		return Currency.getInstance(getCurrencyCode());
	}
}
