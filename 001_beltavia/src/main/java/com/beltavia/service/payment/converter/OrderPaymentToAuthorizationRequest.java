/*
 * Builds an authorization transaction request from an order payment, choosing a gift certificate
 * request bean or a plain one by payment type. Money and payment method both come from further
 * conversions of the same order payment. This converter therefore needs the conversion service to
 * handle an order payment to MoneyDto and to PaymentMethod.
 */
package com.beltavia.service.payment.converter;

import com.beltavia.commons.beanframework.BeanFactory;
import com.beltavia.domain.order.OrderPayment;
import com.beltavia.plugin.payment.PaymentType;
import com.beltavia.plugin.payment.dto.MoneyDto;
import com.beltavia.plugin.payment.dto.PaymentMethod;
import com.beltavia.plugin.payment.transaction.AuthorizationTransactionRequest;
import com.beltavia.service.payment.gateway.GiftCertificateAuthorizationRequest;

import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts {@link OrderPayment} to {@link AuthorizationTransactionRequest}.
 */
public class OrderPaymentToAuthorizationRequest implements Converter<OrderPayment, AuthorizationTransactionRequest> {

	private BeanFactory beanFactory;

	@Override
	public AuthorizationTransactionRequest convert(final OrderPayment source) {
		final ConversionService conversionService = (ConversionService) this.beanFactory.getBean("conversionService");
		final AuthorizationTransactionRequest target;
		// The constant is compared first, so a null payment method takes the else branch instead
		// of throwing.
		if (PaymentType.GIFT_CERTIFICATE.equals(source.getPaymentMethod())) {
			// This bean must be a GiftCertificateAuthorizationRequest, because the next line casts
			// it in order to set the certificate.
			target = (AuthorizationTransactionRequest) this.beanFactory.getBean("giftCertificateAuthorizationRequest");
			((GiftCertificateAuthorizationRequest) target).setGiftCertificate(source.getGiftCertificate());
		} else {
			target = (AuthorizationTransactionRequest) this.beanFactory.getBean("authorizationTransactionRequest");
		}

		target.setMoney(conversionService.convert(source, MoneyDto.class));
		target.setPaymentMethod(conversionService.convert(source, PaymentMethod.class));
		// No property copy happens here, so only money, payment method, reference id and, for gift
		// certificates, the certificate reach the request.
		target.setReferenceId(source.getReferenceId());

		return target;

	}

	/**
	 * Sets the bean factory.
	 *
	 * @param beanFactory the bean factory
	 */
	public void setBeanFactory(final BeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}
}
