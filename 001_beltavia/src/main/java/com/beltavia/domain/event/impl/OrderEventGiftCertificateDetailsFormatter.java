/*
 * Renders a gift certificate payment for event logs as one space followed by the masked code of
 * the payment's gift certificate.
 */
package com.beltavia.domain.event.impl;

import com.beltavia.domain.event.OrderEventPaymentDetailFormatter;
import com.beltavia.domain.order.OrderPayment;

/**
 * Proxy class for displaying gift certificate details in logs.
 **/
public class OrderEventGiftCertificateDetailsFormatter implements OrderEventPaymentDetailFormatter {
	private static final char SPACE_CHAR = ' ';

	@Override
	public String formatPaymentDetails(final OrderPayment orderPayment) {
		final StringBuilder creditCardDetails = new StringBuilder();
		creditCardDetails.append(SPACE_CHAR);
		// If the payment has no gift certificate attached, this call throws NullPointerException.
		creditCardDetails.append(orderPayment.getGiftCertificate().displayMaskedGiftCertificateCode());
		return creditCardDetails.toString();
	}

}
