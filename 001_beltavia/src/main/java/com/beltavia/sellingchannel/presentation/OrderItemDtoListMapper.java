package com.beltavia.sellingchannel.presentation;

import com.beltavia.common.dto.OrderItemDto;

import java.util.List;

/**
 * Mapper for mapping <code>OrderItemDto</code>s into <code>OrderItemPresentationBean</code>s.
 */
public interface OrderItemDtoListMapper {
	/**
	 * Maps <code>OrderItemDto</code> list into <code>OrderItemPresentationBean</code> list.
	 * @param orderItemDtos order item dto list.
	 * @return order item presentation bean list.
	 */
	List<OrderItemPresentationBean> mapFrom(List<OrderItemDto> orderItemDtos);
}
