/*
 * Exception that carries only a message, passed unchanged to EpServiceException; it adds no
 * fields, so callers can tell it apart only by its type.
 */
package com.beltavia.domain.pricing.exceptions;

import com.beltavia.base.exception.EpServiceException;

/**
 * Thrown when a base amount is not valid.
 */
public class BaseAmountInvalidException extends EpServiceException {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Creates the exception.
	 *
	 * @param message the message
	 */
	public BaseAmountInvalidException(final String message) {
		super(message);
	}
}
