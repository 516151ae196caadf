package com.beltavia.validation.constraints;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import com.beltavia.validation.validators.impl.ISO8601DateValidator;

/**
 * The annotated text must be an ISO 8601 date (yyyy-MM-dd) that exists. A null value is valid.
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ISO8601DateValidator.class)
@Documented
public @interface ISO8601DateConstraint {

	/**
	 * @return the message key used to lookup the message.
	 */
	String message() default "{com.beltavia.validation.constraints.ISO8601DateConstraint.message}";

	/**
	 * @return the classes used to group constraints.
	 */
	Class<?>[] groups() default { };

	/**
	 * @return the classes used to carry metadata.
	 */
	@SuppressWarnings("rawtypes")
	Class<? extends Payload>[] payload() default { };
}
