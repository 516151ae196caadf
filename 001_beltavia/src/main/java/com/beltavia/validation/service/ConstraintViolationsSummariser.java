package com.beltavia.validation.service;

import java.util.Set;

import javax.validation.ConstraintViolation;

/**
 * Summarises constraint violations.
 */
public interface ConstraintViolationsSummariser {

	/**
	 * Rolls up the given violations into a String (e.g. for display to end-user).
	 *
	 * @param violations set of constraint violations.
	 * @param <T> the type of T.
	 * @return a single string
	 */
	<T> String summarise(Set<ConstraintViolation<T>> violations);
}
