package com.beltavia.validation;

import com.beltavia.common.dto.StructuredErrorMessage;

import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;

/**
 * Transforms a constraint violation into errors.
 */
public interface ConstraintViolationTransformer {

	/**
	 * Transforms ConstraintViolation into one or more StructuredErrorMessages.
	 *
	 * @param constraintViolations {@link ConstraintViolation}s subclass
	 * @return List of {@link StructuredErrorMessage}
	 * @param <T> type of object
	 */
	<T>List<StructuredErrorMessage> transform(Set<ConstraintViolation<T>> constraintViolations);
}
