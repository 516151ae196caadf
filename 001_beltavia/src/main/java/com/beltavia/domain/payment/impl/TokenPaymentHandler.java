/*
 * Binds the handler base to PaymentType.PAYMENT_TOKEN, which getPaymentType always returns, adding
 * nothing else.
 */
package com.beltavia.domain.payment.impl;

import com.beltavia.plugin.payment.PaymentType;

/**
 * Handles payment token payments.
 */
public class TokenPaymentHandler extends AbstractPaymentHandler {

	private static final long serialVersionUID = 5000000001L;

	@Override
	protected PaymentType getPaymentType() {
		return PaymentType.PAYMENT_TOKEN;
	}
}
