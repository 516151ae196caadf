/*
 * Mutable, unchecked counterpart of Money for plugins: the currency travels as a code string, and
 * either field may be null.
 */
package com.beltavia.plugin.payment.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An amount and its currency, as handed to a payment plugin.
 */
public class MoneyDto implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Unlike Money, this class does not override equals, so two instances with the same amount are
	 * not equal.
	 */
	private BigDecimal amount;

	/**
	 * OrderPaymentToMoneyDto leaves this null when the payment has no currency.
	 */
	private String currencyCode;

	/**
	 * Gets the amount.
	 *
	 * @return the amount
	 */
	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * Sets the amount.
	 *
	 * @param amount the amount
	 */
	public void setAmount(final BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * Gets the currency code.
	 *
	 * @return the ISO 4217 currency code
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * Sets the currency code.
	 *
	 * @param currencyCode the ISO 4217 currency code
	 */
	public void setCurrencyCode(final String currencyCode) {
		this.currencyCode = currencyCode;
	}
}
