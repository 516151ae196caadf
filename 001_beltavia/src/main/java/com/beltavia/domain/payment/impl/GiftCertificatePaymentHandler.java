/*
 * Binds the handler base to PaymentType.GIFT_CERTIFICATE, which getPaymentType always returns,
 * with no other behavior added.
 */
package com.beltavia.domain.payment.impl;

import com.beltavia.plugin.payment.PaymentType;

/**
 * Handles gift certificate payments.
 */
public class GiftCertificatePaymentHandler extends AbstractPaymentHandler {

	private static final long serialVersionUID = 5000000001L;

	@Override
	protected PaymentType getPaymentType() {
		return PaymentType.GIFT_CERTIFICATE;
	}
}
