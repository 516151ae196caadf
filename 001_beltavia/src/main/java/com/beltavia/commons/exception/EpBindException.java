package com.beltavia.commons.exception;

import com.beltavia.base.exception.EpSystemException;

/**
 * Used during <code>ConverterService</code> execution.
 */
public class EpBindException extends EpSystemException {
	
	/**
	 * Base of the typed bind exceptions, so one catch of this type covers every bind failure; keep
	 * this value fixed.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor with message.
	 *
	 * @param msg - msg
	 */
	public EpBindException(final String msg) {
		super(msg);
	}
	
	/**
	 * Constructor with message and throwable.
	 *
	 * @param msg - msg
	 * @param cause the cause
	 */
	public EpBindException(final String msg, final Throwable cause) {
		super(msg, cause);
	}

}
