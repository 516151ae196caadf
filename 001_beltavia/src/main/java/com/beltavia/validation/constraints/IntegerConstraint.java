package com.beltavia.validation.constraints;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import com.beltavia.validation.validators.impl.IntegerValidator;

/**
 * The annotated text must be a whole number that fits in an int. A null value is valid.
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = IntegerValidator.class)
@Documented
public @interface IntegerConstraint {

	/**
	 * @return the message key used to lookup the message.
	 */
	String message() default "{com.beltavia.validation.constraints.IntegerConstraint.message}";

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
