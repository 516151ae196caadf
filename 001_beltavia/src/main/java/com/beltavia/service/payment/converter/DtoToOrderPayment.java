/*
 * Rebuilds a domain order payment from its plugin DTO. The target comes from the "orderPayment"
 * bean, and the nested validation value is converted through the conversion service. The remaining
 * properties are then copied by name. The bean factory must be injected first, because both the
 * service and the target are looked up through it on each call.
 */
package com.beltavia.service.payment.converter;

import com.beltavia.commons.beanframework.BeanFactory;
import com.beltavia.domain.misc.PayerAuthValidationValue;
import com.beltavia.domain.order.OrderPayment;
import com.beltavia.plugin.payment.dto.OrderPaymentDto;

import org.springframework.beans.BeanUtils;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts {@link OrderPaymentDto} to {@link OrderPayment}.
 */
public class DtoToOrderPayment implements Converter<OrderPaymentDto, OrderPayment> {

	private BeanFactory beanFactory;

	@Override
	public OrderPayment convert(final OrderPaymentDto source) {
		final ConversionService conversionService = (ConversionService) this.beanFactory.getBean("conversionService");

		final OrderPayment orderPayment = (OrderPayment) this.beanFactory.getBean("orderPayment");

		// Converted on its own because the DTO getter and the domain setter have different names,
		// so copyProperties would not map this value.
		final PayerAuthValidationValue payerAuthValidationValue = conversionService.convert(source.getPayerAuthValidationValueDto(),
				PayerAuthValidationValue.class);
		orderPayment.setPayerAuthValidationValue(payerAuthValidationValue);

		// Runs after the explicit set, so a same-named, type-compatible source property would
		// overwrite it.
		BeanUtils.copyProperties(source, orderPayment);

		return orderPayment;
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
