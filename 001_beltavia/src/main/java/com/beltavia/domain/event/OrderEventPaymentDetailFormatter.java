package com.beltavia.domain.event;

import com.beltavia.domain.order.OrderPayment;

/**
 * Describes a payment in the text of an order event.
 */
public interface OrderEventPaymentDetailFormatter {

	/**
	 * Formats the details of a payment.
	 *
	 * @param orderPayment the payment
	 * @return the details
	 */
	String formatPaymentDetails(OrderPayment orderPayment);
}
