package com.beltavia.domain.payment;

import com.beltavia.domain.EpDomain;
import com.beltavia.plugin.payment.PaymentType;

/**
 * Provides a way to retrieve a payment handler based on the type of payment fields being used.
 */
public interface PaymentHandlerFactory extends EpDomain {

	/**
	 * Gets default implementation of a payment handler based on the type of payment fields used.
	 *
	 * @param paymentType the type of payment fields being used
	 * @return the payment handler
	 */
	PaymentHandler getPaymentHandler(PaymentType paymentType);

}
