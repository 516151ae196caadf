package com.beltavia.commons.exception;

/**
 * Used if some String cannot be parsed to locale.
 */
public class EpLocaleBindException extends EpBindException {

	/**
	 * Handlers catching EpBindException also catch this; keep this value fixed for serialization.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor with message.
	 *
	 * @param msg - msg
	 */
	public EpLocaleBindException(final String msg) {
		super(msg);
	}
	
	/**
	 * Constructor with message and throwable.
	 *
	 * @param msg - msg
	 * @param cause the cause
	 */
	public EpLocaleBindException(final String msg, final Throwable cause) {
		super(msg, cause);
	}

}
