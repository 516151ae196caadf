package com.beltavia.commons.exception;

import com.beltavia.base.exception.EpSystemException;

/**
 * <p>An exception that is thrown when an error occurs interacting with the filesystem.</p>
 */
public class EpFileManagerException extends EpSystemException {

	/**
	 * Keep this value fixed, or instances serialized earlier will no longer deserialize.
	 */
	private static final long	serialVersionUID	= 6000000001L;

	/**
	 * Constructor with String which denotes the message.
	 * 
	 * @param message the message
	 */
	public EpFileManagerException(final String message) {
		super(message);
	}

	/**
	 * Constructor with String which denotes the message along with the throwable that caused the exception.
	 * 
	 * @param message the message
	 * @param cause the cause
	 */
	public EpFileManagerException(final String message, final Throwable cause) {
		// Keeps the underlying filesystem failure as the cause so its detail is not lost.
		super(message, cause);
	}
	
}
