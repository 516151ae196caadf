/*
 * Maps an enrollment result DTO from the payment plugin onto the domain enrollment result obtained
 * as the "payerAuthenticationEnrollmentResult" bean. Only properties whose names and types match
 * on both sides are copied. Any others keep the value the bean was created with.
 */
package com.beltavia.service.payment.converter;

import com.beltavia.commons.beanframework.BeanFactory;
import com.beltavia.domain.misc.PayerAuthenticationEnrollmentResult;
import com.beltavia.plugin.payment.dto.PayerAuthenticationEnrollmentResultDto;

import org.springframework.beans.BeanUtils;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts {@link PayerAuthenticationEnrollmentResultDto} to {@link PayerAuthenticationEnrollmentResult}.
 */
public class DtoToPayerAuthenticationEnrollmentResult implements
		Converter<PayerAuthenticationEnrollmentResultDto, PayerAuthenticationEnrollmentResult> {

	private BeanFactory beanFactory;

	@Override
	public PayerAuthenticationEnrollmentResult convert(final PayerAuthenticationEnrollmentResultDto source) {
		// The cast throws a ClassCastException if the bean configured under this name is not a
		// PayerAuthenticationEnrollmentResult.
		final PayerAuthenticationEnrollmentResult payerAuthenticationEnrollmentResult = (PayerAuthenticationEnrollmentResult)
				this.beanFactory.getBean("payerAuthenticationEnrollmentResult");
		BeanUtils.copyProperties(source, payerAuthenticationEnrollmentResult);
		return payerAuthenticationEnrollmentResult;
	}

	/**
	 * Sets the bean factory.
	 *
	 * @param beanFactory the bean factory
	 */
	public void setBeanFactory(final BeanFactory beanFactory) {
		// Must be called before convert, which uses this field without a null check.
		this.beanFactory = beanFactory;
	}
}
