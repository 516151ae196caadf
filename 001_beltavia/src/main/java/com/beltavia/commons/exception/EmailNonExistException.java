package com.beltavia.commons.exception;

import com.beltavia.base.exception.EpSystemException;

/**
 * <p>An exception that is thrown when the specified email address cannot be found.</p>
 */
public class EmailNonExistException extends EpSystemException {

	/**
	 * Keep this value fixed, or instances serialized earlier will no longer deserialize.
	 */
	private static final long	serialVersionUID	= 5000000001L;

	/**
	 * Create an <code>EmailNonExistException</code> with the specified message.
	 * 
	 * @param message the message
	 */
	public EmailNonExistException(final String message) {
		super(message);
	}
	
	/**
	 * Create an <code>EmailNonExistException</code> with the specified message and cause.
	 * 
	 * @param message the message
	 * @param cause the cause
	 */
	public EmailNonExistException(final String message, final Throwable cause) {
		// Keeps the underlying failure as the cause so its stack trace is not lost.
		super(message, cause);
	}
}
