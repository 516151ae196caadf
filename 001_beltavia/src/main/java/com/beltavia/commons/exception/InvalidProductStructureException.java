package com.beltavia.commons.exception;

import com.beltavia.base.exception.EpSystemException;

/**
 * When a Product or PrdouctSku not support the same product structure, <code>InvalidProductStructureException</code>
 * will be thrown.
 */
public class InvalidProductStructureException extends EpSystemException {
	
	/**
	 * Keep this value fixed, or instances serialized earlier will no longer deserialize.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor with message.
	 *
	 * @param msg - msg
	 */
	public InvalidProductStructureException(final String msg) {
		super(msg);
	}
	
	/**
	 * Constructor with message and throwable.
	 *
	 * @param msg - msg
	 * @param cause the cause
	 */
	public InvalidProductStructureException(final String msg, final Throwable cause) {
		// Keeps the underlying failure as the cause for chaining.
		super(msg, cause);
	}

}
