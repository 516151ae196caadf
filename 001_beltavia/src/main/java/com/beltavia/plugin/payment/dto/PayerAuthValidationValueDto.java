/*
 * Wraps one string, the payer authentication response, so that card details and order payments can
 * each carry it as a single value.
 */
package com.beltavia.plugin.payment.dto;

import java.io.Serializable;

/**
 * The payer authentication validation value, as handed to a payment plugin.
 */
public class PayerAuthValidationValueDto implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Null until set and stored as given.
	 */
	private String paRes;

	/**
	 * Gets the payer authentication response.
	 *
	 * @return the payer authentication response
	 */
	public String getPaRes() {
		return paRes;
	}

	/**
	 * Sets the payer authentication response.
	 *
	 * @param paRes the payer authentication response
	 */
	public void setPaRes(final String paRes) {
		this.paRes = paRes;
	}
}
