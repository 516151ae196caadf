package com.beltavia.commons.exception;

/**
 * <p>An exception that is thrown when an error occurs while generating a notification.</p>
 */
public class EpNotificationException extends Exception {

	/**
	 * Extends Exception directly, so it is checked: callers must declare or catch it. Keep this
	 * value fixed.
	 */
	private static final long	serialVersionUID	= 6000000001L;

	/**
	 * Constructor with String which denotes the message.
	 * 
	 * @param message the message
	 */
	public EpNotificationException(final String message) {
		super(message);
	}

	/**
	 * Constructor with String which denotes the message along with the throwable that caused the exception.
	 * 
	 * @param message the message
	 * @param cause the cause
	 */
	public EpNotificationException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
