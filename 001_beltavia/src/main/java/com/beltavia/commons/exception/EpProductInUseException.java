package com.beltavia.commons.exception;

import com.beltavia.base.exception.EpSystemException;

/**
 * <p>An exception that is thrown when trying to delete a product or sku guid which is in use.</p>
 */
public class EpProductInUseException extends EpSystemException {

	/**
	 * Keep this value fixed, or instances serialized earlier will no longer deserialize.
	 */
	private static final long	serialVersionUID	= 6000000001L;

	/**
	 * Constructor with String which denotes the message.
	 * 
	 * @param message the message
	 */
	public EpProductInUseException(final String message) {
		super(message);
	}

	/**
	 * Constructor with String which denotes the message along with the throwable that caused the exception.
	 * 
	 * @param message the message
	 * @param cause the cause
	 */
	public EpProductInUseException(final String message, final Throwable cause) {
		// Keeps the underlying failure as the cause so its stack trace is not lost.
		super(message, cause);
	}
	
}
