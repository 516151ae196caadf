package com.beltavia.domain.order;

/**
 * A shipment of services: nothing is shipped, taxed or charged for shipping.
 */
public interface ServiceOrderShipment extends OrderShipment {
	// no members called
}
