/*
 * Checks that a service shipment reports zero for every amount and cannot be cancelled. Also
 * checks the created-date comparator's order for null shipments, undated shipments and dated ones.
 */
package com.beltavia.domain.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.beltavia.domain.order.OrderShipment;
import com.beltavia.domain.shipping.ShipmentType;
import com.beltavia.money.Money;

public class ServiceOrderShipmentImplTest {

	private static final Currency EUR = Currency.getInstance("EUR");

	/**
	 * The order supplies the EUR currency code that the Money results are expressed in.
	 */
	private static ServiceOrderShipmentImpl shipment(final Date created) {
		final OrderImpl order = new OrderImpl();
		order.setCurrencyCode("EUR");
		final ServiceOrderShipmentImpl shipment = new ServiceOrderShipmentImpl();
		shipment.setOrder(order);
		shipment.setCreatedDate(created);
		return shipment;
	}

	@Test
	public void serviceShipmentCostsNothingAndCannotBeCancelled() {
		final ServiceOrderShipmentImpl shipment = shipment(null);
		shipment.setItemTax(new BigDecimal("3.00"));
		shipment.setTotal(new BigDecimal("50.00"));
		// Tax and total are set, and recalculation is enabled, before any read. Every amount still
		// reads zero, so a service shipment ignores the values set on it.
		shipment.enableRecalculation();
		assertEquals(BigDecimal.ZERO, shipment.getItemTax());
		assertEquals(BigDecimal.ZERO, shipment.getSubtotal());
		assertEquals(BigDecimal.ZERO, shipment.getTotal());
		assertEquals(BigDecimal.ZERO, shipment.getItemSubtotal());
		// The expected zeros differ in scale: plain ZERO for the total before tax, 0.00 for the
		// total tax.
		assertEquals(Money.valueOf(BigDecimal.ZERO, EUR), shipment.getTotalBeforeTaxMoney());
		assertEquals(Money.valueOf(new BigDecimal("0.00"), EUR), shipment.getTotalTaxMoney());
		assertEquals(ShipmentType.SERVICE, shipment.getOrderShipmentType());
		assertFalse(shipment.isCancellable());
	}

	@Test
	public void shipmentsSortOldestFirstWithNullsFirst() {
		final OrderShipment newer = shipment(new Date(2000));
		final OrderShipment older = shipment(new Date(1000));
		final OrderShipment undated = shipment(null);
		final List<OrderShipment> shipments = new ArrayList<>(Arrays.asList(newer, older, null, undated));
		// A null shipment sorts first, then a shipment with no created date, then dated ones
		// oldest first: null, undated, 1000 ms, 2000 ms.
		shipments.sort(new ShipmentCreatedDateComparator());
		assertEquals(Arrays.asList(null, undated, older, newer), shipments);
	}
}
