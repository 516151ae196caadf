package com.beltavia.commons.exception;

/**
 * Used if an operation is not supported.
 */
public class EpUnsupportedOperationException extends EpBindException {

	/**
	 * A subtype of EpBindException despite its general name, so bind-failure handlers catch it
	 * too.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor with message.
	 *
	 * @param msg - msg
	 */
	public EpUnsupportedOperationException(final String msg) {
		super(msg);
	}
	
	/**
	 * Constructor with message and throwable.
	 *
	 * @param msg - msg
	 * @param cause the cause
	 */
	public EpUnsupportedOperationException(final String msg, final Throwable cause) {
		super(msg, cause);
	}

}
