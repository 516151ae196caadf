/*
 * Identifies a payment method by a stored token value, so it can be set as the PaymentMethod of an
 * AuthorizationTransactionRequest.
 */
package com.beltavia.plugin.payment.dto;

import java.io.Serializable;

/**
 * A stored payment token, as a payment method handed to a payment plugin.
 */
public class TokenPaymentMethod implements PaymentMethod, Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Null until set.
	 */
	private String value;

	/**
	 * Gets the token value.
	 *
	 * @return the token value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the token value.
	 *
	 * @param value the token value
	 */
	public void setValue(final String value) {
		this.value = value;
	}
}
