/*
 * Service exception for a unique key already in use. As an EpServiceException it is unchecked and
 * can be caught as EpSystemException, and it only forwards the message and cause.
 */
package com.beltavia.commons.exception;

import com.beltavia.base.exception.EpServiceException;

/**
 * Thrown when a key that must be unique is already taken.
 */
public class DuplicateKeyException extends EpServiceException {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * @param message the message
	 */
	public DuplicateKeyException(final String message) {
		super(message);
	}

	/**
	 * @param message the message
	 * @param cause the cause
	 */
	public DuplicateKeyException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
