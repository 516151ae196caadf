/*
 * Derives the payment method the plugin needs from an order payment. One of three targets is
 * chosen by payment type: the gift certificate DTO, a token method, or card details for every
 * other type. Type-specific fields are set first, and then same-named properties are copied from
 * the order payment. OrderPaymentToAuthorizationRequest asks the conversion service for this same
 * conversion.
 */
package com.beltavia.service.payment.converter;

import com.beltavia.commons.beanframework.BeanFactory;
import com.beltavia.domain.order.OrderPayment;
import com.beltavia.plugin.payment.PaymentType;
import com.beltavia.plugin.payment.dto.CardDetailsPaymentMethod;
import com.beltavia.plugin.payment.dto.PayerAuthValidationValueDto;
import com.beltavia.plugin.payment.dto.PaymentMethod;
import com.beltavia.plugin.payment.dto.TokenPaymentMethod;
import com.beltavia.service.payment.gateway.GiftCertificateOrderPaymentDto;

import org.springframework.beans.BeanUtils;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts {@link OrderPayment} to {@link PaymentMethod}.
 */
public class OrderPaymentToPaymentMethod implements Converter<OrderPayment, PaymentMethod> {

	private BeanFactory beanFactory;

	@Override
	public PaymentMethod convert(final OrderPayment source) {
		final ConversionService conversionService = (ConversionService) this.beanFactory.getBean("conversionService");

		final PaymentMethod target;

		// For example, a gift certificate payment gets the gift certificate DTO with its
		// validation value and certificate. A token payment gets only the token's value. Any other
		// type, including a null one, gets card details with the validation value.
		if (PaymentType.GIFT_CERTIFICATE.equals(source.getPaymentMethod())) {
			target = (PaymentMethod) this.beanFactory.getBean("giftCertificateOrderPaymentDto");
			((GiftCertificateOrderPaymentDto) target).setPayerAuthValidationValueDto(
					conversionService.convert(source.getPayerAuthValidationValue(), PayerAuthValidationValueDto.class));
			((GiftCertificateOrderPaymentDto) target).setGiftCertificate(source.getGiftCertificate());
		} else if (PaymentType.PAYMENT_TOKEN.equals(source.getPaymentMethod())) {
			target = (PaymentMethod) this.beanFactory.getBean("tokenPaymentMethod");
			((TokenPaymentMethod) target).setValue(source.extractPaymentToken().getValue());
		} else {
			target = (PaymentMethod) this.beanFactory.getBean("cardDetailsPaymentMethod");
			((CardDetailsPaymentMethod) target).setPayerAuthValidationValueDto(
					conversionService.convert(source.getPayerAuthValidationValue(), PayerAuthValidationValueDto.class));
		}

		// Runs after the branch-specific setters, so a matching source property would overwrite
		// them.
		BeanUtils.copyProperties(source, target);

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
