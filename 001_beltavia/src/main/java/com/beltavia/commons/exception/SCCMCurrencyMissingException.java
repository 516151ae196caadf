package com.beltavia.commons.exception;

import com.beltavia.domain.EpDomainException;

/** 
 * Currency missing exception from ShoppingCartCommandMessenger (SCCM).
 */
public class SCCMCurrencyMissingException extends EpDomainException {

	private static final long serialVersionUID = 5000000001L;
	
	/**
	 * Constructor with message.
	 *
	 * @param message - message
	 */
	public SCCMCurrencyMissingException(final String message) {
		super(message);
	}
	
	/**
	 * Constructor with message and throwable.
	 *
	 * @param message - message
	 * @param cause the cause
	 */
	public SCCMCurrencyMissingException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
