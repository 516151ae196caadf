/*
 * Checks two payment helpers. Three formatters turn a payment into the one-line detail text used
 * by order events. An exception wraps a payment processing failure and carries exactly one
 * structured error message built from it.
 */
package com.beltavia.domain.event.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.common.dto.StructuredErrorMessage;
import com.beltavia.domain.catalog.impl.GiftCertificateImpl;
import com.beltavia.domain.order.impl.OrderPaymentImpl;
import com.beltavia.plugin.payment.exceptions.PaymentProcessingException;
import com.beltavia.service.payment.PaymentStructuredErrorException;

public class PaymentDetailsAndErrorsTest extends ContextTestSupport {

	@Test
	public void orderEventsDescribeAPaymentInOneLine() {
		// Builds the shared test context before the formatters are created; its return value is
		// not used here.
		context();
		final OrderPaymentImpl payment = new OrderPaymentImpl();
		payment.setCardType("VISA");
		payment.setDisplayValue("************1111");
		// Each formatter's text begins with a space. The credit card form is card type, a space,
		// then the display value. The token form drops the card type and keeps only the display
		// value.
		assertEquals(" VISA ************1111", new OrderEventCreditCardDetailsFormatter().formatPaymentDetails(payment));
		assertEquals(" ************1111", new OrderEventPaymentTokenDetailsFormatter().formatPaymentDetails(payment));

		final GiftCertificateImpl certificate = new GiftCertificateImpl();
		certificate.setGiftCertificateCode("GC12345678");
		payment.setGiftCertificate(certificate);
		// The gift certificate text comes from the certificate code, not the display value. The
		// ten-character "GC12345678" keeps its last four characters behind six asterisks, so the
		// masked text is the same length as the code.
		assertEquals(" ******5678", new OrderEventGiftCertificateDetailsFormatter().formatPaymentDetails(payment));
	}

	@Test
	public void paymentFailureIsRaisedAgainWithOneStructuredMessage() {
		final PaymentProcessingException cause = new PaymentProcessingException("card declined", "payment.declined");
		final PaymentStructuredErrorException error = new PaymentStructuredErrorException(cause);
		// The message and cause come from the wrapped exception. The single structured message
		// takes its id from the cause's second constructor argument, and its debug text is fixed.
		assertEquals("card declined", error.getMessage());
		assertSame(cause, error.getCause());
		assertEquals(1, error.getStructuredErrorMessages().size());
		final StructuredErrorMessage message = error.getStructuredErrorMessages().get(0);
		assertEquals("payment.declined", message.getMessageId());
		assertEquals("Payment processing failed", message.getDebugMessage());
	}
}
