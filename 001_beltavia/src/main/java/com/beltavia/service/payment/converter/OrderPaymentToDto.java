/*
 * Converts an order payment into the plugin's payment DTO. Gift certificate payments get the gift
 * certificate DTO bean with the certificate set, and all others get the plain "orderPaymentDto"
 * bean. The nested validation value goes through the conversion service. Same-named properties are
 * copied last.
 */
package com.beltavia.service.payment.converter;

import com.beltavia.commons.beanframework.BeanFactory;
import com.beltavia.domain.order.OrderPayment;
import com.beltavia.plugin.payment.PaymentType;
import com.beltavia.plugin.payment.dto.OrderPaymentDto;
import com.beltavia.plugin.payment.dto.PayerAuthValidationValueDto;
import com.beltavia.service.payment.gateway.GiftCertificateOrderPaymentDto;

import org.springframework.beans.BeanUtils;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts {@link OrderPayment} to {@link OrderPaymentDto}.
 */
public class OrderPaymentToDto implements Converter<OrderPayment, OrderPaymentDto> {

	private BeanFactory beanFactory;

	@Override
	public OrderPaymentDto convert(final OrderPayment source) {
		final ConversionService conversionService = (ConversionService) this.beanFactory.getBean("conversionService");

		final OrderPaymentDto target;

		// A null payment method fails this check and falls through to the plain DTO.
		if (PaymentType.GIFT_CERTIFICATE.equals(source.getPaymentMethod())) {
			target = (OrderPaymentDto) this.beanFactory.getBean("giftCertificateOrderPaymentDto");
			((GiftCertificateOrderPaymentDto) target).setGiftCertificate(source.getGiftCertificate());
		} else {
			target = (OrderPaymentDto) this.beanFactory.getBean("orderPaymentDto");
		}

		// Converted explicitly because the domain getter and the DTO setter differ in name, so
		// copyProperties would not map this value.
		final PayerAuthValidationValueDto payerAuthValidationValueDto = conversionService.convert(source.getPayerAuthValidationValue(),
				PayerAuthValidationValueDto.class);
		target.setPayerAuthValidationValueDto(payerAuthValidationValueDto);

		// Because this copy runs last, any matching source property overwrites a value set above
		// on the target.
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
