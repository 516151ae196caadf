package com.beltavia.commons.exception;

import com.beltavia.base.exception.EpSystemException;

/**
 * This exception is thrown when password validation fails.
 */
public class EpPasswordValidationException extends EpSystemException {

	/**
	 * Keep this value fixed, or instances serialized earlier will no longer deserialize.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor that takes a message.
	 *
	 * @param msg - the message.
	 */
	public EpPasswordValidationException(final String msg) {
		super(msg);
	}
	
	/**
	 * Constructor that takes a message and throwable.
	 *
	 * @param msg - the message
	 * @param cause the cause of the exception
	 */
	public EpPasswordValidationException(final String msg, final Throwable cause) {
		// Keeps the underlying failure as the cause for chaining.
		super(msg, cause);
	}
	
}
