/*
 * Binds the handler base to PaymentType.RETURN_AND_EXCHANGE, which getPaymentType always returns,
 * with no other behavior added.
 */
package com.beltavia.domain.payment.impl;

import com.beltavia.plugin.payment.PaymentType;

/**
 * Handles return and exchange payments.
 */
public class ReturnAndExchangePaymentHandler extends AbstractPaymentHandler {

	private static final long serialVersionUID = 5000000001L;

	@Override
	protected PaymentType getPaymentType() {
		return PaymentType.RETURN_AND_EXCHANGE;
	}
}
