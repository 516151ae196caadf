/*
 * Carries only a message and no wrapped cause, so the message text must describe which part of the
 * tree could not be converted.
 */
package com.beltavia.tags.service;

import com.beltavia.base.exception.EpServiceException;

/**
 * Thrown when a logical operation tree cannot be turned into a condition string.
 */
public class InvalidConditionTreeException extends EpServiceException {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * @param message the message
	 */
	public InvalidConditionTreeException(final String message) {
		super(message);
	}
}
