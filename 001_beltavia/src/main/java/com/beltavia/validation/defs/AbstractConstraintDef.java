/*
 * Lets a constraint annotation be applied in code through Hibernate Validator's programmatic
 * mapping. Subclasses name the annotation type, and param fills in its attributes.
 */
package com.beltavia.validation.defs;

import java.lang.annotation.Annotation;

import org.hibernate.validator.cfg.ConstraintDef;

/**
 * Base of the project's {@code ConstraintDef}s: a constraint annotation defined in code, which a constraint mapping
 * applies to a value.
 *
 * @param <A> the constraint annotation
 */
public abstract class AbstractConstraintDef<A extends Annotation> extends ConstraintDef<AbstractConstraintDef<A>, A> {

	/**
	 * @param constraintType the constraint annotation
	 */
	protected AbstractConstraintDef(final Class<A> constraintType) {
		super(constraintType);
	}

	/**
	 * Sets an attribute of the constraint annotation, e.g. the valid field options of an option constraint.
	 *
	 * @param name the attribute name
	 * @param value the attribute value, of the attribute's type
	 * @return this definition
	 */
	public AbstractConstraintDef<A> param(final String name, final Object value) {
		// addParameter returns this definition so calls can be chained, for example
		// def.param("validFieldOptions", new String[] {...}).
		return addParameter(name, value);
	}
}
