package com.beltavia.domain.payment.impl;

import com.beltavia.plugin.payment.PaymentType;

/**
 * Payment plug-in implementation for using PayPal Express Checkout through the
 * Hosted Page API.
 * 
 */
public class DirectPostPayPalExpressPaymentHandler extends AbstractPaymentHandler {
	public static final long serialVersionUID = 5000000001L;

	/**
	 * Reports the hosted page type; no PayPal-specific payment type is chosen here.
	 */
	@Override
	protected PaymentType getPaymentType() {
		return PaymentType.HOSTED_PAGE;
	}
}
