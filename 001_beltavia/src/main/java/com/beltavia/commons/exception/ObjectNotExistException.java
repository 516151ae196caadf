package com.beltavia.commons.exception;

import com.beltavia.base.exception.EpServiceException;

/**
 * <p>An exception that is thrown  when the specified object cannot be found.</p>
 */
public class ObjectNotExistException extends EpServiceException {

	private static final long	serialVersionUID	= 7000000001L;

	/**
	 * Constructor that takes a message.
	 *
	 * @param msg the message.
	 */
	public ObjectNotExistException(final String msg) {
		// There is no cause constructor, so wrapping callers cannot chain the original exception.
		super(msg);
	}
	
}
