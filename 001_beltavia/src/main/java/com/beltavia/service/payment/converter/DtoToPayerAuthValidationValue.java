/*
 * Converts a payer authentication validation DTO into the domain value by copying matching
 * properties onto the "payerAuthValidationValue" bean. This is the conversion that
 * DtoToOrderPayment asks the conversion service for when it handles a payment's nested validation
 * value.
 */
package com.beltavia.service.payment.converter;

import com.beltavia.commons.beanframework.BeanFactory;
import com.beltavia.domain.misc.PayerAuthValidationValue;
import com.beltavia.plugin.payment.dto.PayerAuthValidationValueDto;

import org.springframework.beans.BeanUtils;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts {@link PayerAuthValidationValueDto} to {@link PayerAuthValidationValue}.
 */
public class DtoToPayerAuthValidationValue implements Converter<PayerAuthValidationValueDto, PayerAuthValidationValue> {

	private BeanFactory beanFactory;

	@Override
	public PayerAuthValidationValue convert(final PayerAuthValidationValueDto source) {
		// The bean factory must already be set, and the bean configured under this name decides
		// the concrete type returned.
		final PayerAuthValidationValue payerAuthValidationValue = (PayerAuthValidationValue) this.beanFactory
				.getBean("payerAuthValidationValue");
		BeanUtils.copyProperties(source, payerAuthValidationValue);
		return payerAuthValidationValue;
	}

	/**
	 * Sets the bean factory.
	 * @param beanFactory the bean factory
	 */
	public void setBeanFactory(final BeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}
}
