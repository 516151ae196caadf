package com.beltavia.commons.exception;

import com.beltavia.base.exception.EpSystemException;

/**
 * <p>An exception that is thrown when the specified user cannot be found.</p>
 */
public class UserIdNonExistException extends EpSystemException {

	/**
	 * Keep this value fixed, or instances serialized earlier will no longer deserialize.
	 */
	private static final long	serialVersionUID	= 5000000001L;

	/**
	 * Create an exception with the given message.
	 *
	 * @param message a human readable message describing the current error
	 */
	public UserIdNonExistException(final String message) {
		super(message);
	}
	
	/**
	 * Create an exception with the given message and a cause.
	 *
	 * @param message a human readable message describing the current error
	 * @param cause the cause
	 */
	public UserIdNonExistException(final String message, final Throwable cause) {
		// Keeps the underlying failure as the cause so its stack trace is not lost.
		super(message, cause);
	}

}
