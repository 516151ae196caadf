/*
 * Supplies the credit card payment type to the shared handler logic in AbstractPaymentHandler by
 * overriding getPaymentType.
 */
package com.beltavia.domain.payment.impl;

import com.beltavia.plugin.payment.PaymentType;

/**
 * Payment plug-in implementation for Credit Card transactions.
 * 
 */
public class CreditCardPaymentHandler extends AbstractPaymentHandler {
	private static final long serialVersionUID = 5000000001L;

	@Override
	protected PaymentType getPaymentType() {
		return PaymentType.CREDITCARD;
	}
}
