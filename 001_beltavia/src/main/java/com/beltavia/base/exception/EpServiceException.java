/*
 * Unchecked exception for service-layer failures. It adds nothing to EpSystemException and passes
 * the message and cause straight up, so a handler for EpSystemException or RuntimeException also
 * catches it.
 */
package com.beltavia.base.exception;

/**
 * Unchecked exception of the system and service layers.
 */
public class EpServiceException extends EpSystemException {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor with message.
	 *
	 * @param message the message
	 */
	public EpServiceException(final String message) {
		super(message);
	}

	/**
	 * Constructor with message and cause.
	 *
	 * @param message the message
	 * @param cause the cause
	 */
	public EpServiceException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
