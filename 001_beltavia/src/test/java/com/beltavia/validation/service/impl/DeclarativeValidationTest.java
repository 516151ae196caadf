/*
 * Checks declarative validation. Each constraint holds a Groovy expression that builds a Def, such
 * as IntegerDef or SingleOptionDef, plus the error message key to report. ValidationService runs a
 * list of constraints in order and reports the first one that fails. ValidationEngine applies a
 * single constraint.
 */
package com.beltavia.validation.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.validation.domain.ValidationConstraint;
import com.beltavia.validation.domain.ValidationResult;
import com.beltavia.validation.domain.impl.TagValueTypeDeclarativeValidationConstraintImpl;
import com.beltavia.validation.service.ValidationEngine;
import com.beltavia.validation.service.ValidationService;

public class DeclarativeValidationTest extends ContextTestSupport {

	private static ValidationConstraint constraint(final String text, final String errorMessageKey) {
		final ValidationConstraint constraint = new TagValueTypeDeclarativeValidationConstraintImpl();
		constraint.setConstraint(text);
		constraint.setErrorMessageKey(errorMessageKey);
		return constraint;
	}

	@Test
	public void theFirstFailingConstraintGivesTheResult() {
		final ValidationService service = bean("validationService");
		// The integer constraint comes first in every list below, so its failure hides any later
		// one.
		final ValidationConstraint integer = constraint("new IntegerDef()", "not.integer");
		final ValidationConstraint option = constraint(
				"new SingleOptionDef().param('validFieldOptions', ['1', '2'] as String[])", "not.option");

		// "2" passes both checks, and the shared VALID instance is returned by identity.
		assertSame(ValidationResult.VALID, service.validate("2", Arrays.asList(integer, option)));
		// The Integer 3 passes IntegerDef but is not one of the options 1 and 2, so the option key
		// is reported.
		final ValidationResult notOption = service.validate(3, Arrays.asList(integer, option));
		assertFalse(notOption.isValid());
		assertEquals("not.option", notOption.getErrorMessageKey());
		// "x" fails IntegerDef first, so not.option is never reached.
		assertEquals("not.integer", service.validate("x", Arrays.asList(integer, option)).getErrorMessageKey());
		// An empty list and a null list both give VALID without checking anything.
		assertSame(ValidationResult.VALID, service.validate("x", Collections.emptyList()));
		assertSame(ValidationResult.VALID, service.validate("x", null));
	}

	@Test
	public void theEngineAppliesEachConstraintDef() {
		final ValidationEngine engine = bean("validationEngine");
		assertEquals(true, engine.validate("TRUE", constraint("new BooleanDef()", "b")).isValid());
		// Only a true or false word passes, so "yes" fails.
		assertEquals(false, engine.validate("yes", constraint("new BooleanDef()", "b")).isValid());
		assertEquals(true, engine.validate("-12.5", constraint("new DecimalDef()", "d")).isValid());
		// A comma as the decimal separator is rejected, while a sign and a point pass.
		assertEquals(false, engine.validate("12,5", constraint("new DecimalDef()", "d")).isValid());
		assertEquals(true, engine.validate("2024-02-29", constraint("new ISO8601DateDef()", "t")).isValid());
		assertEquals(false, engine.validate("29/02/2024", constraint("new ISO8601DateDef()", "t")).isValid());
		// A well-formed date with month 13 and day 40 still fails, under its own key.
		assertEquals("no such day", "date", engine.validate("2023-13-40", constraint("new ISO8601DateDef()", "date")).getErrorMessageKey());
		assertEquals(true, engine.validate("2024-02-29T10:15:30Z", constraint("new ISO8601DateTimeDef()", "t")).isValid());
		assertEquals(false, engine.validate("2024-02-29 10:15", constraint("new ISO8601DateTimeDef()", "t")).isValid());
		// An offset without a colon, +0100, is accepted alongside Z. The T separator is required.
		assertEquals(true, engine.validate("2024-02-29T10:15+0100", constraint("new ISO8601DateTimeDef()", "t")).isValid());
		assertEquals("no such time", "time", engine.validate("2023-11-05T99:99", constraint("new ISO8601DateTimeDef()", "time")).getErrorMessageKey());
		// 99999999999 is all digits but exceeds the int range, so it fails.
		assertEquals("past the int range", "int", engine.validate("99999999999", constraint("new IntegerDef()", "int")).getErrorMessageKey());
		final ValidationConstraint multi = constraint("new MultiOptionDef().param('validFieldOptions', ['a', 'b'] as String[])", "m");
		// Options are split on commas, and the space after a comma is ignored.
		assertEquals(true, engine.validate("a, b", multi).isValid());
		assertEquals(false, engine.validate("a,c", multi).isValid());
		// A null value passes even IntegerDef.
		assertEquals("a null value passes", true, engine.validate(null, constraint("new IntegerDef()", "i")).isValid());
	}
}
