package com.beltavia.validation.constraints;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import com.beltavia.validation.validators.impl.SingleOptionValidator;

/**
 * The annotated string, when not blank, must be one of the valid field options.
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = SingleOptionValidator.class)
@Documented
public @interface SingleOptionConstraint {

	/**
	 * @return the options the value must be among.
	 */
	String[] validFieldOptions() default { };

	/**
	 * @return the message key used to lookup the message.
	 */
	String message() default "{com.beltavia.validation.constraints.SingleOptionConstraint.message}";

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
