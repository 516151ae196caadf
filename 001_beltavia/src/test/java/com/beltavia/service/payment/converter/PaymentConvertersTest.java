/*
 * Exercises the conversionService bean of the test context, which turns OrderPayment domain
 * objects into plugin DTOs, payment methods and transaction requests, and turns DTOs back into
 * domain values. The payment type set on the payment decides which kind comes out for the same
 * target class. Card payments give CardDetailsPaymentMethod, gift certificates give
 * GiftCertificateOrderPaymentDto and GiftCertificateAuthorizationRequest, and tokens give
 * TokenPaymentMethod. Order SKUs and customer addresses convert to their DTOs as well.
 */
package com.beltavia.service.payment.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Currency;

import org.junit.Test;
import org.springframework.core.convert.ConversionService;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.catalog.GiftCertificate;
import com.beltavia.domain.catalog.impl.GiftCertificateImpl;
import com.beltavia.domain.customer.impl.CustomerAddressImpl;
import com.beltavia.domain.customer.impl.PaymentTokenImpl;
import com.beltavia.domain.misc.PayerAuthValidationValue;
import com.beltavia.domain.misc.PayerAuthenticationEnrollmentResult;
import com.beltavia.domain.order.OrderPayment;
import com.beltavia.domain.order.impl.OrderPaymentImpl;
import com.beltavia.domain.order.impl.OrderSkuImpl;
import com.beltavia.plugin.payment.PaymentType;
import com.beltavia.plugin.payment.dto.AddressDto;
import com.beltavia.plugin.payment.dto.CardDetailsPaymentMethod;
import com.beltavia.plugin.payment.dto.OrderPaymentDto;
import com.beltavia.plugin.payment.dto.OrderSkuDto;
import com.beltavia.plugin.payment.dto.PayerAuthValidationValueDto;
import com.beltavia.plugin.payment.dto.PayerAuthenticationEnrollmentResultDto;
import com.beltavia.plugin.payment.dto.PaymentMethod;
import com.beltavia.plugin.payment.dto.TokenPaymentMethod;
import com.beltavia.plugin.payment.transaction.AuthorizationTransactionRequest;
import com.beltavia.plugin.payment.transaction.CaptureTransactionRequest;
import com.beltavia.service.payment.gateway.GiftCertificateAuthorizationRequest;
import com.beltavia.service.payment.gateway.GiftCertificateOrderPaymentDto;

public class PaymentConvertersTest extends ContextTestSupport {

	/**
	 * Takes the payment from the orderPayment bean rather than from a constructor. It fills every
	 * field the tests read back: reference ref-1, card type VISA, 12.50 CAD, and a validation
	 * value whose paRes is pares.
	 */
	private static OrderPaymentImpl payment(final PaymentType type) {
		final OrderPaymentImpl payment = bean("orderPayment");
		payment.setPaymentMethod(type);
		payment.setReferenceId("ref-1");
		payment.setCardType("VISA");
		payment.setAmount(new BigDecimal("12.50"));
		payment.setCurrency(Currency.getInstance("CAD"));
		final PayerAuthValidationValue value = new PayerAuthValidationValue();
		value.setPaRes("pares");
		payment.setPayerAuthValidationValue(value);
		return payment;
	}

	@Test
	public void cardPaymentBecomesItsDtoMethodAndRequests() {
		final ConversionService service = bean("conversionService");
		final OrderPayment payment = payment(PaymentType.CREDITCARD);

		// For a card payment this target gives exactly OrderPaymentDto, not a subclass. The nested
		// validation value arrives as its DTO.
		final OrderPaymentDto dto = service.convert(payment, OrderPaymentDto.class);
		assertEquals(OrderPaymentDto.class, dto.getClass());
		assertEquals("ref-1", dto.getReferenceId());
		assertEquals("pares", dto.getPayerAuthValidationValueDto().getPaRes());

		// Asking for the PaymentMethod interface gives the card-details kind, and the cast fails
		// the test if another kind comes back.
		final CardDetailsPaymentMethod method = (CardDetailsPaymentMethod) service.convert(payment, PaymentMethod.class);
		assertEquals("VISA", method.getCardType());
		assertEquals("pares", method.getPayerAuthValidationValueDto().getPaRes());

		// The amount and currency go into a money part, with the currency reduced to its code
		// "CAD". The card method is nested inside the request.
		final AuthorizationTransactionRequest authorization = service.convert(payment, AuthorizationTransactionRequest.class);
		assertEquals(AuthorizationTransactionRequest.class, authorization.getClass());
		assertEquals(new BigDecimal("12.50"), authorization.getMoney().getAmount());
		assertEquals("CAD", authorization.getMoney().getCurrencyCode());
		assertTrue(authorization.getPaymentMethod() instanceof CardDetailsPaymentMethod);
		assertEquals("ref-1", authorization.getReferenceId());

		final CaptureTransactionRequest capture = service.convert(payment, CaptureTransactionRequest.class);
		assertEquals(new BigDecimal("12.50"), capture.getMoney().getAmount());
		assertEquals("ref-1", capture.getReferenceId());
		// A second conversion builds a new request object rather than handing back the first one.
		assertNotSame(capture, service.convert(payment, CaptureTransactionRequest.class));
	}

	@Test
	public void giftCertificateAndTokenPaymentsGetTheirOwnKinds() throws Exception {
		final ConversionService service = bean("conversionService");
		final OrderPaymentImpl gift = payment(PaymentType.GIFT_CERTIFICATE);
		final GiftCertificate certificate = new GiftCertificateImpl();
		gift.setGiftCertificate(certificate);

		// The same target classes now give gift-certificate kinds. The certificate is carried by
		// reference, since assertSame holds.
		final GiftCertificateOrderPaymentDto dto = (GiftCertificateOrderPaymentDto) service.convert(gift, OrderPaymentDto.class);
		assertSame(certificate, dto.getGiftCertificate());
		final GiftCertificateOrderPaymentDto method = (GiftCertificateOrderPaymentDto) service.convert(gift, PaymentMethod.class);
		assertSame(certificate, method.getGiftCertificate());
		assertEquals("pares", method.getPayerAuthValidationValueDto().getPaRes());
		final GiftCertificateAuthorizationRequest authorization = (GiftCertificateAuthorizationRequest) service.convert(gift,
				AuthorizationTransactionRequest.class);
		assertSame(certificate, authorization.getGiftCertificate());
		assertTrue(authorization.getPaymentMethod() instanceof GiftCertificateOrderPaymentDto);

		// The token type goes through serializedCopy first, and the conversion still picks the
		// token method for it.
		final OrderPaymentImpl token = payment(serializedCopy(PaymentType.PAYMENT_TOKEN));
		token.setPaymentToken(new PaymentTokenImpl.TokenBuilder().withValue("tok-1").build());
		assertEquals("tok-1", ((TokenPaymentMethod) service.convert(token, PaymentMethod.class)).getValue());
	}

	@Test
	public void dtosTurnBackIntoDomainValues() {
		final ConversionService service = bean("conversionService");
		final PayerAuthValidationValueDto valueDto = new PayerAuthValidationValueDto();
		valueDto.setPaRes("pares");
		final OrderPaymentDto dto = new OrderPaymentDto();
		dto.setReferenceId("ref-2");
		dto.setPayerAuthValidationValueDto(valueDto);
		// The conversion also runs from DTO back to the OrderPayment interface, and the nested
		// validation DTO becomes the domain value.
		final OrderPayment payment = service.convert(dto, OrderPayment.class);
		assertEquals("ref-2", payment.getReferenceId());
		assertEquals("pares", payment.getPayerAuthValidationValue().getPaRes());
		dto.setPayerAuthValidationValueDto(null);
		// A missing validation DTO gives a null value rather than an empty one.
		assertNull(service.convert(dto, OrderPayment.class).getPayerAuthValidationValue());

		final PayerAuthenticationEnrollmentResultDto enrollment = new PayerAuthenticationEnrollmentResultDto();
		enrollment.setEnrolled(true);
		assertTrue(service.convert(enrollment, PayerAuthenticationEnrollmentResult.class).isEnrolled());
	}

	@Test
	public void orderSkusAndAddressesBecomeTheirDtos() {
		final ConversionService service = bean("conversionService");
		final OrderSkuImpl sku = new OrderSkuImpl();
		sku.setSkuGuid("sku-1");
		sku.setQuantity(3);
		final OrderSkuDto skuDto = service.convert(sku, OrderSkuDto.class);
		assertEquals("sku-1", skuDto.getSkuGuid());
		assertEquals(3, skuDto.getQuantity());

		final CustomerAddressImpl address = new CustomerAddressImpl();
		address.setFirstName("Ann");
		address.setCity("Vancouver");
		address.setCountry("ca");
		final AddressDto addressDto = service.convert(address, AddressDto.class);
		assertEquals("Ann", addressDto.getFirstName());
		assertEquals("Vancouver", addressDto.getCity());
		// The country code is upper-cased on the way, so ca becomes CA.
		assertEquals("CA", addressDto.getCountry());
	}
}
