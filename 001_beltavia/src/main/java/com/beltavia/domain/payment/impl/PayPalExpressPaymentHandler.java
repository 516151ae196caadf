/*
 * Binds the handler base to PaymentType.PAYPAL_EXPRESS, which getPaymentType always returns, with
 * no other behavior added.
 */
package com.beltavia.domain.payment.impl;

import com.beltavia.plugin.payment.PaymentType;

/**
 * Handles PayPal express payments.
 */
public class PayPalExpressPaymentHandler extends AbstractPaymentHandler {

	private static final long serialVersionUID = 5000000001L;

	@Override
	protected PaymentType getPaymentType() {
		return PaymentType.PAYPAL_EXPRESS;
	}
}
