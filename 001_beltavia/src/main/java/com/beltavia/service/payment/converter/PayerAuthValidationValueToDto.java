/*
 * Converts a domain payer authentication validation value into its plugin DTO by copying matching
 * properties onto the "payerAuthValidationValueDto" bean. OrderPaymentToDto and
 * OrderPaymentToPaymentMethod ask the conversion service for this conversion.
 */
package com.beltavia.service.payment.converter;

import com.beltavia.commons.beanframework.BeanFactory;
import com.beltavia.domain.misc.PayerAuthValidationValue;
import com.beltavia.plugin.payment.dto.PayerAuthValidationValueDto;

import org.springframework.beans.BeanUtils;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts {@link PayerAuthValidationValue} to {@link PayerAuthValidationValueDto}.
 */
public class PayerAuthValidationValueToDto implements Converter<PayerAuthValidationValue, PayerAuthValidationValueDto> {

	private BeanFactory beanFactory;

	@Override
	public PayerAuthValidationValueDto convert(final PayerAuthValidationValue source) {
		final PayerAuthValidationValueDto target = (PayerAuthValidationValueDto) this.beanFactory.getBean("payerAuthValidationValueDto");
		BeanUtils.copyProperties(source, target);

		return target;
	}

	/**
	 * Sets the bean factory.
	 *
	 * @param beanFactory the bean factory
	 */
	public void setBeanFactory(final BeanFactory beanFactory) {
		// convert reads this field without a check, so it must be set first.
		this.beanFactory = beanFactory;
	}
}
