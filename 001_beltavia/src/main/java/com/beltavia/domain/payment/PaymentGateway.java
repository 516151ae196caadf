package com.beltavia.domain.payment;

/**
 * A gateway that processes payments.
 */
public interface PaymentGateway {
	// no members called
}
