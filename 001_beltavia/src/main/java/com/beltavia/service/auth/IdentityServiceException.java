/*
 * Checked exception for identity service failures, so callers must catch or declare it; the second
 * constructor keeps the underlying cause.
 */
package com.beltavia.service.auth;

/**
 * Thrown when the identity service fails.
 */
public class IdentityServiceException extends Exception {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Creates the exception.
	 *
	 * @param message the message
	 */
	public IdentityServiceException(final String message) {
		super(message);
	}

	/**
	 * Creates the exception with its cause.
	 *
	 * @param message the message
	 * @param cause the cause
	 */
	public IdentityServiceException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
