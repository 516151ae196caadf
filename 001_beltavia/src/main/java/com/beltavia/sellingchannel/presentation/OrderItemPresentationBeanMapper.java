package com.beltavia.sellingchannel.presentation;

import com.beltavia.common.dto.OrderItemDto;

/**
 * Mapper for mapping <code>OrderItem</code>s into <code>OrderItemPresentationBean</code>s.
 */
public interface OrderItemPresentationBeanMapper {

	/**
	 * Maps <code>OrderItem</code> into <code>OrderItemPresentationBean</code>.
	 * @param orderItemDto order item dto.
	 * @return presentation bean.
	 */
	OrderItemPresentationBean mapFrom(OrderItemDto orderItemDto);
}
