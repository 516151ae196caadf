package com.beltavia.commons.exception;

/**
 * Used if sale price exceed list price.
 */
public class EpSalePriceExceedListPriceException extends EpBindException {

	/**
	 * A subtype of EpBindException, so bind-failure handlers catch it too; keep this value fixed.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor with message.
	 *
	 * @param msg - msg
	 */
	public EpSalePriceExceedListPriceException(final String msg) {
		super(msg);
	}
	
	/**
	 * Constructor with message and throwable.
	 * 
	 * @param msg - msg
	 * @param cause the cause
	 */
	public EpSalePriceExceedListPriceException(final String msg, final Throwable cause) {
		super(msg, cause);
	}

}
