/*
 * Turns a constraint's text into a Hibernate Validator once and reuses it for every later value
 * with the same text. validate looks the text up in the validators map and builds a validator
 * through createValidator on a miss. createValidator evaluates the text with Groovy into a
 * constraint def and maps that def onto the value field of ValidatedValue. Each value is wrapped
 * in a ValidatedValue holding its text and is then checked as a bean. The constraint validator
 * factory is read only while a validator is built, so it must be set before the first validate for
 * a given text.
 */
package com.beltavia.validation.service.impl;

import java.lang.annotation.ElementType;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.validation.ConstraintValidatorFactory;
import javax.validation.Validation;
import javax.validation.Validator;

import org.codehaus.groovy.control.CompilerConfiguration;
import org.codehaus.groovy.control.customizers.ImportCustomizer;
import org.hibernate.validator.HibernateValidator;
import org.hibernate.validator.HibernateValidatorConfiguration;
import org.hibernate.validator.cfg.ConstraintMapping;

import com.beltavia.validation.defs.AbstractConstraintDef;
import com.beltavia.validation.domain.ValidationConstraint;
import com.beltavia.validation.domain.ValidationResult;
import com.beltavia.validation.service.ValidationEngine;

import groovy.lang.GroovyShell;

/**
 * Validates a value against a declarative constraint. The constraint's text is a Groovy expression giving one of
 * the {@code ConstraintDef}s of the validation.defs package, e.g. {@code new IntegerDef()} or
 * {@code new SingleOptionDef().param('validFieldOptions', ['a', 'b'] as String[])}; Hibernate Validator applies it
 * to the value's text, with validators obtained from the constraint validator factory.
 */
public class DeclarativeValidationEngineImpl implements ValidationEngine {

	/**
	 * Keyed by the constraint text, so two constraints with identical text share one validator,
	 * and entries are never removed; the concurrent map lets many threads validate at once.
	 */
	private final Map<String, Validator> validators = new ConcurrentHashMap<>();

	/**
	 * While null, the built validators keep Hibernate Validator's own factory.
	 */
	private ConstraintValidatorFactory constraintValidatorFactory;

	/**
	 * Validates the value's text (null stays null) against the constraint.
	 *
	 * @param valueToValidate the value
	 * @param validationConstraint the constraint
	 * @return VALID, or an invalid result carrying the constraint's error message key
	 */
	@Override
	public ValidationResult validate(final Object valueToValidate, final ValidationConstraint validationConstraint) {
		// On a miss the map builds the validator inside computeIfAbsent; if evaluation or the cast
		// fails, the exception reaches the caller and nothing is cached, so the next call tries
		// again.
		final Validator validator = validators.computeIfAbsent(validationConstraint.getConstraint(), this::createValidator);
		// Non-string values are checked by their String.valueOf text, e.g. the Integer 42 as "42".
		final ValidatedValue value = new ValidatedValue(valueToValidate == null ? null : String.valueOf(valueToValidate));
		if (validator.validate(value).isEmpty()) {
			return ValidationResult.VALID;
		}
		return new ValidationResult(false, validationConstraint.getErrorMessageKey());
	}

	private Validator createValidator(final String constraintText) {
		final CompilerConfiguration compilerConfiguration = new CompilerConfiguration();
		// Star-imports the package of AbstractConstraintDef so the text can name a def class
		// without its package.
		compilerConfiguration.addCompilationCustomizers(new ImportCustomizer().addStarImports(AbstractConstraintDef.class.getPackage().getName()));
		final AbstractConstraintDef<?> constraintDef = (AbstractConstraintDef<?>) new GroovyShell(getClass().getClassLoader(),
				compilerConfiguration).evaluate(constraintText);

		final HibernateValidatorConfiguration configuration = Validation.byProvider(HibernateValidator.class).configure();
		final ConstraintMapping mapping = configuration.createConstraintMapping();
		// The property name must match the field in ValidatedValue, and the constraint is read
		// from the field directly, so no getter is needed.
		mapping.type(ValidatedValue.class).property("value", ElementType.FIELD).constraint(constraintDef);
		configuration.addMapping(mapping);
		if (constraintValidatorFactory != null) {
			configuration.constraintValidatorFactory(constraintValidatorFactory);
		}
		return configuration.buildValidatorFactory().getValidator();
	}

	/**
	 * @param constraintValidatorFactory the factory of the constraint validators
	 */
	public void setConstraintValidatorFactory(final ConstraintValidatorFactory constraintValidatorFactory) {
		this.constraintValidatorFactory = constraintValidatorFactory;
	}

	/**
	 * The value under validation, which the constraint mapping targets.
	 */
	static class ValidatedValue {

		private final String value;

		/**
		 * @param value the value's text
		 */
		ValidatedValue(final String value) {
			this.value = value;
		}
	}
}
