package com.beltavia.plugin.payment.dto;

/**
 * Marks the ways a payment can be made.
 */
public interface PaymentMethod {
	// marker
}
