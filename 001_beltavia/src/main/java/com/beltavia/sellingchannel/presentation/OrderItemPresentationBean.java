package com.beltavia.sellingchannel.presentation;

/**
 * An order item as shown to the shopper.
 */
public interface OrderItemPresentationBean {
	// no members called
}
