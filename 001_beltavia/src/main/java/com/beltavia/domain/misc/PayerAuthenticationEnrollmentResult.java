/*
 * Holds one flag telling whether a card is enrolled for payer authentication. It is serializable
 * so the result can be passed along and stored; the flag is false until set.
 */
package com.beltavia.domain.misc;

import java.io.Serializable;

/**
 * The result of checking a card for payer authentication enrollment.
 */
public class PayerAuthenticationEnrollmentResult implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	private boolean enrolled;

	/**
	 * Gets whether the card is enrolled.
	 *
	 * @return whether the card is enrolled
	 */
	public boolean isEnrolled() {
		return enrolled;
	}

	/**
	 * Sets whether the card is enrolled.
	 *
	 * @param enrolled whether the card is enrolled
	 */
	public void setEnrolled(final boolean enrolled) {
		this.enrolled = enrolled;
	}
}
