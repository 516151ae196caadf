package com.beltavia.commons.exception;

/**
 * Used if some String is too long.
 */
public class EpTooLongBindException extends EpBindException {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor with message.
	 *
	 * @param msg - msg
	 */
	public EpTooLongBindException(final String msg) {
		super(msg);
	}
	
	/**
	 * Constructor with message and throwable.
	 *
	 * @param msg - msg
	 * @param cause the cause
	 */
	public EpTooLongBindException(final String msg, final Throwable cause) {
		super(msg, cause);
	}

}
