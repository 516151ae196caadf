package com.beltavia.sellingchannel.presentation;

import com.beltavia.domain.order.Order;
import com.beltavia.domain.order.OrderShipment;
import com.beltavia.domain.quantity.Quantity;
import com.beltavia.domain.shoppingcart.FrequencyAndRecurringPrice;

import java.util.List;
import java.util.Map;

/**
 * An abstraction for transforming an order into presentation layer objects.
 */
public interface OrderPresentationHelper {

	/**
	 * Creates the actual OrderItemFormBean objects corresponding to {@link Order}'s OrderItems.
	 *
	 * @param order the {@link Order}.
	 * @return map of OrderItem uid to presentation bean list pairs.
	 */
	Map<Long, List<? extends OrderItemPresentationBean>> createOrderItemFormBeanMap(Order order);

	/**
	 * Creates the actual OrderItemPresentationBean objects corresponding to {@link OrderShipment}'s OrderShipmentItems.
	 * @param orderShipment {@link OrderShipment}.
	 * @return List of presentation bean objects.
	 */
	List<? extends OrderItemPresentationBean> createOrderItemFormBeanList(OrderShipment orderShipment);

	/**
	 * Gets the frequency and recurring price map for the given <code>order</code>.
	 * @param order the order
	 * @return the frequency map, or empty map if order's purchase is not a subscription
	 */
	Map<Quantity, FrequencyAndRecurringPrice> getFrequencyMap(Order order);
}
