package com.beltavia.domain.payment;

/**
 * Handles the payments of one payment type.
 */
public interface PaymentHandler {
	// no members called
}
