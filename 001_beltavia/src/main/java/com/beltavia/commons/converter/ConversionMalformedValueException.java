package com.beltavia.commons.converter;

import com.beltavia.base.exception.EpServiceException;

/**
 * Can be used to indicate that a String value is malformed and cannot be converted properly.
 */
public class ConversionMalformedValueException extends EpServiceException {

	/**
	 * Changing this value makes previously serialized instances of this exception fail to
	 * deserialize.
	 */
	private static final long	serialVersionUID	= 5000000001L;

	/**
	 * Constructs.
	 * @param message message
	 */
	public ConversionMalformedValueException(final String message) {
		super(message);
	}

	/**
	 * Constructs.
	 * @param message message
	 * @param cause cause
	 */
	public ConversionMalformedValueException(final String message, final Throwable cause) {
		// Keeps the original conversion failure as the cause.
		super(message, cause);
	}
	
}
