/*
 * Turns a customer address into the payment plugin's address DTO by fetching the "addressDto" bean
 * and copying matching properties onto it. setBeanFactory must run before convert, or the lookup
 * throws a NullPointerException.
 */
package com.beltavia.service.payment.converter;

import com.beltavia.commons.beanframework.BeanFactory;
import com.beltavia.domain.customer.Address;
import com.beltavia.plugin.payment.dto.AddressDto;

import org.springframework.beans.BeanUtils;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts {@link com.beltavia.domain.customer.Address} to {@link com.beltavia.plugin.payment.dto.AddressDto}.
 */
public class AddressToDto implements Converter<Address, AddressDto> {

	private BeanFactory beanFactory;

	@Override
	public AddressDto convert(final Address source) {
		final AddressDto addressDto = (AddressDto) this.beanFactory.getBean("addressDto");
		// Copying matches by property name and assignable type, so only same-named properties
		// carry over.
		BeanUtils.copyProperties(source, addressDto);
		return addressDto;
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
