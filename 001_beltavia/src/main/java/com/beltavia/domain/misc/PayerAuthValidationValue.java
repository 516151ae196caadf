/*
 * Holds the payer authentication response string. It is serializable, so it can travel with an
 * order payment and be validated later; it stays null until set.
 */
package com.beltavia.domain.misc;

import java.io.Serializable;

/**
 * The value a payer authentication returns, to be validated with the payment.
 */
public class PayerAuthValidationValue implements Serializable {

	private static final long serialVersionUID = 5000000001L;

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
