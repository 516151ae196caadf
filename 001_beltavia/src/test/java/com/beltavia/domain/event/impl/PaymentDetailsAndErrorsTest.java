package com.beltavia.domain.event.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.beltavia.common.dto.StructuredErrorMessage;
import com.beltavia.domain.catalog.GiftCertificate;
import com.beltavia.domain.order.impl.OrderPaymentImpl;
import com.beltavia.plugin.payment.exceptions.PaymentProcessingException;
import com.beltavia.service.payment.PaymentStructuredErrorException;

public class PaymentDetailsAndErrorsTest {

	@Test
	public void orderEventsDescribeAPaymentInOneLine() {
		final OrderPaymentImpl payment = new OrderPaymentImpl();
		payment.setCardType("VISA");
		payment.setDisplayValue("************1111");
		assertEquals(" VISA ************1111", new OrderEventCreditCardDetailsFormatter().formatPaymentDetails(payment));
		assertEquals(" ************1111", new OrderEventPaymentTokenDetailsFormatter().formatPaymentDetails(payment));

		payment.setGiftCertificate((GiftCertificate) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { GiftCertificate.class }, (proxy, method, args) -> "****CODE"));
		assertEquals(" ****CODE", new OrderEventGiftCertificateDetailsFormatter().formatPaymentDetails(payment));
	}

	@Test
	public void paymentFailureIsRaisedAgainWithOneStructuredMessage() {
		final PaymentProcessingException cause = new PaymentProcessingException("card declined", "payment.declined");
		final PaymentStructuredErrorException error = new PaymentStructuredErrorException(cause);
		assertEquals("card declined", error.getMessage());
		assertSame(cause, error.getCause());
		assertEquals(1, error.getStructuredErrorMessages().size());
		final StructuredErrorMessage message = error.getStructuredErrorMessages().get(0);
		assertEquals("payment.declined", message.getMessageId());
		assertEquals("Payment processing failed", message.getDebugMessage());
	}
}
