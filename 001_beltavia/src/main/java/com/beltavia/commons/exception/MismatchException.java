package com.beltavia.commons.exception;

/**
 * Used when there is a mismatch of number of elements inside a certain collection.
 */
public class MismatchException extends RuntimeException {

	/**
	 * Only the implicit no-arg constructor exists, so instances carry no message or cause.
	 */
	private static final long serialVersionUID = -5286832002036541511L;

}
