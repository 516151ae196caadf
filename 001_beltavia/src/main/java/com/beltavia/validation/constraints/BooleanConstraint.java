package com.beltavia.validation.constraints;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;
import javax.validation.ReportAsSingleViolation;
import javax.validation.constraints.Pattern;

/**
 * The annotated text must be a boolean: true or false in any case. A null value is valid.
 */
@Pattern(regexp = "(?i)true|false")
@ReportAsSingleViolation
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = { })
@Documented
public @interface BooleanConstraint {

	/**
	 * @return the message key used to lookup the message.
	 */
	String message() default "{com.beltavia.validation.constraints.BooleanConstraint.message}";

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
