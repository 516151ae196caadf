/*
 * Converts an order SKU into the plugin's SKU DTO by copying matching properties onto the
 * "orderSkuDto" bean. The bean factory must be set before convert is called.
 */
package com.beltavia.service.payment.converter;

import com.beltavia.commons.beanframework.BeanFactory;
import com.beltavia.domain.order.OrderSku;
import com.beltavia.plugin.payment.dto.OrderSkuDto;

import org.springframework.beans.BeanUtils;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts {@link com.beltavia.domain.order.OrderSku} to {@link com.beltavia.plugin.payment.dto.OrderSkuDto}.
 */
public class OrderSkuToDto implements Converter<OrderSku, OrderSkuDto> {

	private BeanFactory beanFactory;

	@Override
	public OrderSkuDto convert(final OrderSku orderSku) {
		final OrderSkuDto orderSkuDto = (OrderSkuDto) this.beanFactory.getBean("orderSkuDto");
		// Properties are matched by name and assignable type. Unmatched properties on the DTO keep
		// the values the bean was created with.
		BeanUtils.copyProperties(orderSku, orderSkuDto);
		return orderSkuDto;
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
