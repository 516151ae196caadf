package com.beltavia.domain.payment.impl;

import com.beltavia.domain.impl.AbstractEpDomainImpl;
import com.beltavia.domain.payment.PaymentHandler;
import com.beltavia.domain.payment.PaymentHandlerFactory;
import com.beltavia.plugin.payment.PaymentType;

/**
 * The payment handler factory implementation.
 */
public class PaymentHandlerFactoryImpl extends AbstractEpDomainImpl implements PaymentHandlerFactory {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Get the payment handler based on payment id.
	 * 
	 * @param paymentType The payment type
	 * @return A payment handler instance or null if the payment type is null
	 */
	@Override
	public PaymentHandler getPaymentHandler(final PaymentType paymentType) {
		PaymentHandler handler;
		
		// A null type yields null instead of an exception, so callers must check the result.
		if (paymentType == null) {
			return null;
		}
		
		// cases are the payment type ordinals
		switch (paymentType.getOrdinal()) {
		// Selection keys on getOrdinal() values, so changing an ordinal changes the handler;
		// ordinal 4 and anything outside 1 to 8 reach the default and throw.
		case 1:
			 handler = (PaymentHandler) getBean("paymentHandlerCreditCard");
			break;
		case 2:
			 handler = (PaymentHandler) getBean("paymentHandlerPayPal");
			break;
		case 3:
			 handler = (PaymentHandler) getBean("paymentHandlerGiftCertificate");
			break;
		case 5:
			handler = (PaymentHandler) getBean("paymentHandlerReturnAndExchange");
			break;
		case 6:
			handler = (PaymentHandler) getBean("paymentHandlerToken");
			break;
		case 7:
			handler = (PaymentHandler) getBean("paymentHandlerDirectPostPayPal");
			break;
		case 8:
			handler = (PaymentHandler) getBean("paymentHandlerCreditCardDirectPost");
			break;
		default:
			throw new IllegalArgumentException("Payment handler id is not valid");
		}
		return handler;
	}

}
