/*
 * Builds a capture request from an order payment, choosing the gift certificate or standard
 * capture bean by payment type. It then fills money through the conversion service and the
 * remaining fields by property copy.
 */
package com.beltavia.service.payment.converter;

import com.beltavia.commons.beanframework.BeanFactory;
import com.beltavia.domain.order.OrderPayment;
import com.beltavia.plugin.payment.PaymentType;
import com.beltavia.plugin.payment.dto.MoneyDto;
import com.beltavia.plugin.payment.transaction.CaptureTransactionRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts {@link OrderPayment} to {@link CaptureTransactionRequest}.
 */
public class OrderPaymentToCaptureRequest implements Converter<OrderPayment, CaptureTransactionRequest> {

	private BeanFactory beanFactory;

	@Override
	public CaptureTransactionRequest convert(final OrderPayment source) {
		final ConversionService conversionService = (ConversionService) this.beanFactory.getBean("conversionService");

		final CaptureTransactionRequest target;
		// Unlike the authorization converter, this branch sets no certificate explicitly. Any
		// certificate data reaches the target only through the property copy below.
		if (PaymentType.GIFT_CERTIFICATE.equals(source.getPaymentMethod())) {
			target = (CaptureTransactionRequest) this.beanFactory.getBean("giftCertificateCaptureRequest");
		} else {
			target = (CaptureTransactionRequest) this.beanFactory.getBean("captureTransactionRequest");
		}

		final MoneyDto moneyDto = conversionService.convert(source, MoneyDto.class);
		target.setMoney(moneyDto);

		// Runs after setMoney, so a source property named money with an assignable type would
		// replace the converted value.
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
