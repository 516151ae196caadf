package com.beltavia.commons.exception;

/**
 * Used if some String cannot be parsed to BigDecimal.
 */
public class EpBigDecimalBindException extends EpBindException {

	/**
	 * Handlers catching EpBindException also catch this; keep this value fixed so serialized
	 * instances still deserialize.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor with message.
	 *
	 * @param msg - msg
	 */
	public EpBigDecimalBindException(final String msg) {
		super(msg);
	}
	
	/**
	 * Constructor with message and throwable.
	 *
	 * @param msg - msg
	 * @param cause the cause
	 */
	public EpBigDecimalBindException(final String msg, final Throwable cause) {
		super(msg, cause);
	}

}
