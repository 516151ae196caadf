package com.beltavia.domain.event;

/**
 * Who originated an order event.
 */
public enum EventOriginatorType {

	/** A commerce manager user. */
	CMUSER,

	/** The shopper. */
	CUSTOMER,

	/** The system itself. */
	SYSTEM
}
