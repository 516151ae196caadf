/*
 * Binds the handler base to PaymentType.CREDITCARD_DIRECT_POST; getPaymentType always returns that
 * constant, and no other behavior is added.
 */
package com.beltavia.domain.payment.impl;

import com.beltavia.plugin.payment.PaymentType;

/**
 * Handles credit card direct post payments.
 */
public class CreditCardDirectPostPaymentHandler extends AbstractPaymentHandler {

	private static final long serialVersionUID = 5000000001L;

	@Override
	protected PaymentType getPaymentType() {
		return PaymentType.CREDITCARD_DIRECT_POST;
	}
}
