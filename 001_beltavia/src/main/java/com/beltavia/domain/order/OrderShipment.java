package com.beltavia.domain.order;

import java.util.Date;

import com.beltavia.domain.shipping.ShipmentType;
import com.beltavia.money.Money;
import com.beltavia.persistence.api.Entity;

/**
 * A shipment of an order.
 */
public interface OrderShipment extends Entity {

	/**
	 * Gets the order the shipment belongs to.
	 *
	 * @return the order
	 */
	Order getOrder();

	/**
	 * Gets the date the shipment was created.
	 *
	 * @return the created date
	 */
	Date getCreatedDate();

	/**
	 * Gets the type of the shipment.
	 *
	 * @return the shipment type
	 */
	ShipmentType getOrderShipmentType();

	/**
	 * Gets the tax of the shipment.
	 *
	 * @return the total tax
	 */
	Money getTotalTaxMoney();

	/**
	 * Tells whether the shipment can be cancelled.
	 *
	 * @return true if it can be cancelled
	 */
	boolean isCancellable();
}
