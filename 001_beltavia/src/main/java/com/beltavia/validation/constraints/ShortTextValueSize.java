package com.beltavia.validation.constraints;

import com.beltavia.validation.validators.impl.ShortTextValueSizeValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The size of the annotated element must be between the specified boundaries for the annotated ShortTextAttributeValue field (inclusive) to match
 * the Max size of ShortText Attribute.
 */
@Target({ ElementType.TYPE, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ShortTextValueSizeValidator.class)
@Documented
public @interface ShortTextValueSize {
	
	/**
	 * @return the lower limit.
	 */
	int min() default 0;
	
	/**
	 * @return the higher limit.
	 */
	int max() default Integer.MAX_VALUE;
	
	/**
	 * @return the message key used to lookup the message.
	 */
	String message() default "{com.beltavia.validation.constraints.ShortTextValueSize.message}";
	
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
