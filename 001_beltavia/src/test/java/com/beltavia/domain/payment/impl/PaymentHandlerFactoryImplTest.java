/*
 * Checks that the "paymentHandlerFactory" bean returns a handler of the right class for each
 * payment type, null for a null type, and an IllegalArgumentException for types it has no handler
 * for.
 */
package com.beltavia.domain.payment.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.payment.PaymentHandlerFactory;
import com.beltavia.plugin.payment.PaymentType;

public class PaymentHandlerFactoryImplTest extends ContextTestSupport {

	@Test
	public void eachPaymentTypeGetsItsHandler() {
		final PaymentHandlerFactory factory = bean("paymentHandlerFactory");
		// Each row pairs a payment type with the handler class the factory is expected to return
		// for it.
		final Object[][] expected = {
			{ PaymentType.CREDITCARD, CreditCardPaymentHandler.class },
			{ PaymentType.PAYPAL_EXPRESS, PayPalExpressPaymentHandler.class },
			{ PaymentType.GIFT_CERTIFICATE, GiftCertificatePaymentHandler.class },
			{ PaymentType.RETURN_AND_EXCHANGE, ReturnAndExchangePaymentHandler.class },
			{ PaymentType.PAYMENT_TOKEN, TokenPaymentHandler.class },
			{ PaymentType.HOSTED_PAGE, DirectPostPayPalExpressPaymentHandler.class },
			{ PaymentType.CREDITCARD_DIRECT_POST, CreditCardDirectPostPaymentHandler.class },
		};
		for (Object[] pair : expected) {
			final AbstractPaymentHandler handler = (AbstractPaymentHandler) factory.getPaymentHandler((PaymentType) pair[0]);
			assertEquals(pair[1], handler.getClass());
			// Each handler reports back the very type instance it was looked up with.
			assertSame(pair[0], handler.getPaymentType());
		}
		// A null type returns null instead of throwing.
		assertNull(factory.getPaymentHandler(null));
	}

	@Test
	public void typesWithoutAHandlerAreRefused() {
		final PaymentHandlerFactory factory = bean("paymentHandlerFactory");
		// Anonymous PaymentType subclasses with ordinals 4 and 9 and the name "OTHER" are refused,
		// each with the same message.
		for (int ordinal : new int[] { 4, 9 }) {
			try {
				factory.getPaymentHandler(new PaymentType(ordinal, "OTHER") { });
				fail("ordinal " + ordinal);
			} catch (IllegalArgumentException expected) {
				assertEquals("Payment handler id is not valid", expected.getMessage());
			}
		}
	}
}
