/*
 * Persistent order record that holds a table-generated key and keeps its currency as an ISO 4217
 * code string in the CURRENCY column. The mapping annotations sit on the getters, so the provider
 * reads and writes state through them. getCurrency is marked transient and only turns the stored
 * code into a java.util.Currency when asked.
 */
package com.beltavia.domain.order.impl;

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

import com.beltavia.domain.order.Order;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * The default implementation of {@link Order}.
 */
@Entity
@Table(name = OrderImpl.TABLE_NAME)
public class OrderImpl extends AbstractPersistableImpl implements Order {

	/** The name of the table and generator to use for persistence. */
	public static final String TABLE_NAME = "TORDER";

	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	private String currencyCode;

	/**
	 * The key comes from the JPA_GENERATED_KEYS row whose ID is TORDER, and that row's LAST_VALUE
	 * column tracks the last value handed out.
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
	 * Gets the code of the order currency.
	 *
	 * @return the ISO 4217 currency code
	 */
	@Basic
	@Column(name = "CURRENCY")
	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * Sets the code of the order currency.
	 *
	 * @param currencyCode the ISO 4217 currency code
	 */
	public void setCurrencyCode(final String currencyCode) {
		this.currencyCode = currencyCode;
	}

	@Override
	@Transient
	public Currency getCurrency() {
		// A null code means no currency is set yet, so null is returned instead of passing null to
		// Currency.getInstance.
		if (getCurrencyCode() == null) {
			return null;
		}
		return Currency.getInstance(getCurrencyCode());
	}
}
