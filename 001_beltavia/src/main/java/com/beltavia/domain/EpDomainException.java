/*
 * Unchecked exception of the domain layer. Being an EpSystemException, it reaches handlers of that
 * type, and its constructors only forward the message and cause.
 */
package com.beltavia.domain;

import com.beltavia.base.exception.EpSystemException;

/**
 * Unchecked exception of the domain layer.
 */
public class EpDomainException extends EpSystemException {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor with message.
	 *
	 * @param message the message
	 */
	public EpDomainException(final String message) {
		super(message);
	}

	/**
	 * Constructor with message and cause.
	 *
	 * @param message the message
	 * @param cause the cause
	 */
	public EpDomainException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
