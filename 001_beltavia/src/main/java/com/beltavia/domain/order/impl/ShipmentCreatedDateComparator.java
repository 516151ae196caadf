/*
 * Sorts shipments by creation date in ascending order.
 */
package com.beltavia.domain.order.impl;

import com.beltavia.domain.order.OrderShipment;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

/**
 * Sorting Comparator for OrderShipment.
 */
public class ShipmentCreatedDateComparator implements Comparator<OrderShipment>, Serializable {

	private static final long serialVersionUID = 3324309923608063314L;

	@Override
	public int compare(final OrderShipment shipment1, final OrderShipment shipment2) {
		// The inner nullsFirst puts shipments with no created date first, and the outer nullsFirst
		// puts null shipments before everything else.
		return Ordering.<Date>natural().nullsFirst().onResultOf(OrderShipment::getCreatedDate).nullsFirst().compare(shipment1, shipment2);
	}
}
