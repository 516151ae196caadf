package com.beltavia.domain.order.impl;

import com.beltavia.domain.EpDomainException;

/**
 * Thrown when an order that has not been persisted is accessed.
 */
public class OrderNotPersistedException extends EpDomainException {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor.
	 * @param message the exception message
	 * @param cause original exception
	 */
	public OrderNotPersistedException(final String message, final Throwable cause) {
		// Keeps the underlying failure as the cause, so callers can see why the order was not
		// persisted.
		super(message, cause);
	}
	
	/**
	 * Constructor with parameters.
	 * @param message string with message
	 */
	public OrderNotPersistedException(final String message) {
		super(message);
	}

}
