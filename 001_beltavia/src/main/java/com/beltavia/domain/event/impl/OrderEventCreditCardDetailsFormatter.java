/*
 * Renders a card payment for event logs as the payment's card type and then its display value,
 * each preceded by one space.
 */
package com.beltavia.domain.event.impl;

import com.beltavia.domain.event.OrderEventPaymentDetailFormatter;
import com.beltavia.domain.order.OrderPayment;

/**
 * Proxy class for displaying credit cards' details in logs.
 **/
public class OrderEventCreditCardDetailsFormatter implements OrderEventPaymentDetailFormatter {
	private static final char SPACE_CHAR = ' ';

	@Override
	public String formatPaymentDetails(final OrderPayment orderPayment) {
		final StringBuilder creditCardDetails = new StringBuilder();
		// The leading space lets callers append the result directly after other text: card type
		// "A" with display value "B" gives " A B".
		creditCardDetails.append(SPACE_CHAR);
		creditCardDetails.append(orderPayment.getCardType());
		creditCardDetails.append(SPACE_CHAR);
		creditCardDetails.append(orderPayment.getDisplayValue());
		return creditCardDetails.toString();
	}

}
