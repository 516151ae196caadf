package com.beltavia.domain.shipping;

/**
 * The type of a shipment.
 */
public enum ShipmentType {

	/** A shipment of services: nothing is shipped. */
	SERVICE
}
