/*
 * Renders a token payment for event logs as one space followed by the payment's display value,
 * without the card type that the card formatter adds.
 */
package com.beltavia.domain.event.impl;

import com.beltavia.domain.event.OrderEventPaymentDetailFormatter;
import com.beltavia.domain.order.OrderPayment;

/**
 * Proxy class for displaying order pay by token details in logs.
 **/
public class OrderEventPaymentTokenDetailsFormatter implements OrderEventPaymentDetailFormatter {
	private static final char SPACE_CHAR = ' ';

	@Override
	public String formatPaymentDetails(final OrderPayment orderPayment) {
		final StringBuilder paymentTokenDetails = new StringBuilder();
		// The leading space matches the other payment formatters, so the result can follow other
		// text directly.
		paymentTokenDetails.append(SPACE_CHAR);
		paymentTokenDetails.append(orderPayment.getDisplayValue());
		return paymentTokenDetails.toString();
	}
}
