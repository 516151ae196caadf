/*
 * Carries the amount and reference id of a capture; unlike AuthorizationTransactionRequest it
 * holds no payment method.
 */
package com.beltavia.plugin.payment.transaction;

import java.io.Serializable;

import com.beltavia.plugin.payment.dto.MoneyDto;

/**
 * A request to a payment plugin to capture an authorized amount.
 */
public class CaptureTransactionRequest implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Null until set; nothing here checks that the amount matches an authorized one.
	 */
	private MoneyDto money;

	private String referenceId;

	/**
	 * Gets the amount.
	 *
	 * @return the amount
	 */
	public MoneyDto getMoney() {
		return money;
	}

	/**
	 * Sets the amount.
	 *
	 * @param money the amount
	 */
	public void setMoney(final MoneyDto money) {
		this.money = money;
	}

	/**
	 * Gets the reference id.
	 *
	 * @return the reference id
	 */
	public String getReferenceId() {
		return referenceId;
	}

	/**
	 * Sets the reference id.
	 *
	 * @param referenceId the reference id
	 */
	public void setReferenceId(final String referenceId) {
		this.referenceId = referenceId;
	}
}
