package com.beltavia.commons.exception;

import com.beltavia.base.exception.EpSystemException;

/**
 * An exception to indicate that the bundle tree structure of a shopping item in a cart is
 * not valid.
 */
public class InvalidBundleTreeStructureForItemInCartException extends EpSystemException {
	
	/**
	 * Keep this value fixed, or instances serialized earlier will no longer deserialize.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor with message.
	 *
	 * @param msg - msg
	 */
	public InvalidBundleTreeStructureForItemInCartException(final String msg) {
		super(msg);
	}
	
	/**
	 * Constructor with message and throwable.
	 *
	 * @param msg - msg
	 * @param cause the cause
	 */
	public InvalidBundleTreeStructureForItemInCartException(final String msg, final Throwable cause) {
		// Keeps the underlying failure as the cause so its detail is not lost.
		super(msg, cause);
	}
}
