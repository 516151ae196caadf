package com.beltavia.validation.service;

import com.beltavia.commons.exception.EpBindException;
import com.beltavia.domain.attribute.AttributeValue;

import java.util.Set;

import javax.validation.ConstraintViolation;

/**
 * Utility class used for validation. Allows access to the Hibernate validation service and validation utils.
 */
public interface ValidatorUtils {


	/**
	 * Validates values in an AttributeValue. The {@link javax.validation.Valid} annotation can't be used here as
	 * the target property lastModifiedValue is the bean's parent and cycling references must be avoided. Use this method
	 * to ensure that shouldn't update data if an attribute value is invalid. Also having this method here ensures that
	 * these particular validations can be carried out on selective basis rather than being executed every time the
	 * underlying bean is validated.
	 *
	 * @param value the {@link AttributeValue}
	 * @throws EpBindException if validation fails.
	 */
	void validateAttributeValue(AttributeValue value) throws EpBindException;

	/**
	 * Validate an object against the given validation groups.
	 *
	 * @param object object to validate
	 * @param groups Validation group to apply
	 * @param <T> the type of T.
	 * @return Set of constraint violations
	 */
	<T> Set<ConstraintViolation<T>> validate(T object, Class<?>... groups);

	/**
	 * Generates error messages for each ConstraintViolation contained in <code>constraintViolations</code>,
	 * and joins each violation message with a "; " .
	 * @param constraintViolations list of constraint violations to derive messages for
	 * @param <T> the type of T.
	 *
	 * @return the joined violation messages
	 */
	<T> String joinViolationMessages(Set<ConstraintViolation<T>> constraintViolations);

}
