/*
 * Tests validators directly. The option validators and the text-size validators are initialized
 * from annotations placed on this class's fields and on a nested class.
 * BeltaViaConstraintValidatorFactory is checked too: it returns the context bean named after a
 * validator class, and otherwise creates a new instance.
 */
package com.beltavia.validation.validators.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.context.support.StaticApplicationContext;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.attribute.impl.TransientAttributeValueImpl;
import com.beltavia.validation.constraints.LongTextValueSize;
import com.beltavia.validation.constraints.MultiOptionConstraint;
import com.beltavia.validation.constraints.ShortTextValueSize;
import com.beltavia.validation.constraints.SingleOptionConstraint;

public class ValidatorsTest extends ContextTestSupport {

	/**
	 * These fields only carry annotations read by reflection, and their values are never used.
	 */
	@SingleOptionConstraint(validFieldOptions = { "S", "M", "L" })
	@MultiOptionConstraint(validFieldOptions = { "S", "M", "L" })
	private String sizes;

	/**
	 * Annotations with no options listed, so the validators accept any value.
	 */
	@SingleOptionConstraint
	@MultiOptionConstraint
	private String noOptions;

	/**
	 * Bounds used below: short text 2 to 4 characters, long text 1 to 3.
	 */
	@ShortTextValueSize(min = 2, max = 4)
	@LongTextValueSize(min = 1, max = 3)
	private static class Sized {
	}

	/**
	 * getClass() is ValidatorsTest here, so the lookup finds the fields declared above.
	 */
	private <A extends java.lang.annotation.Annotation> A annotation(final String field, final Class<A> type) throws Exception {
		return getClass().getDeclaredField(field).getAnnotation(type);
	}

	@Test
	public void optionValidatorsAcceptOptionsOrBlanks() throws Exception {
		final SingleOptionValidator single = new SingleOptionValidator();
		single.initialize(annotation("sizes", SingleOptionConstraint.class));
		assertTrue(single.isValid("M", null));
		// Matching is case-sensitive, and a comma-separated list is not a single option.
		assertFalse(single.isValid("m", null));
		assertFalse("a CSV is not one option", single.isValid("S,M", null));
		// A blank value passes.
		assertTrue(single.isValid(" ", null));
		// Re-initializing the same instance with no options replaces its earlier set.
		single.initialize(annotation("noOptions", SingleOptionConstraint.class));
		assertTrue(single.isValid("anything", null));

		final MultiOptionValidator multi = new MultiOptionValidator();
		multi.initialize(annotation("sizes", MultiOptionConstraint.class));
		// Spaces around entries are ignored, and the order of entries does not matter.
		assertTrue(multi.isValid("S, L,M", null));
		assertFalse(multi.isValid("S,XL", null));
		assertTrue(multi.isValid("", null));
		multi.initialize(annotation("noOptions", MultiOptionConstraint.class));
		assertTrue(multi.isValid("X,Y", null));
	}

	@Test
	public void factoryGivesTheValidatorBeanOfThatNameOrCreatesOne() {
		final BeltaViaConstraintValidatorFactory shipped = bean("constraintValidatorFactory");
		// With no bean of that name in the shipped context, each call creates a new validator.
		final SingleOptionValidator created = shipped.getInstance(SingleOptionValidator.class);
		assertNotSame(created, shipped.getInstance(SingleOptionValidator.class));

		final StaticApplicationContext context = new StaticApplicationContext();
		// Registered under the fully qualified class name, which is the name the factory looks up.
		context.registerSingleton(MultiOptionValidator.class.getName(), MultiOptionValidator.class);
		final BeltaViaConstraintValidatorFactory factory = new BeltaViaConstraintValidatorFactory();
		factory.setApplicationContext(context);
		assertSame(context.getBean(MultiOptionValidator.class.getName()), factory.getInstance(MultiOptionValidator.class));
	}

	@Test
	public void textSizeValidatorsCheckLengthAgainstMinAndMax() {
		final ShortTextValueSizeValidator shortText = new ShortTextValueSizeValidator();
		shortText.initialize(Sized.class.getAnnotation(ShortTextValueSize.class));
		final LongTextValueSizeValidator longText = new LongTextValueSizeValidator();
		longText.initialize(Sized.class.getAnnotation(LongTextValueSize.class));
		final TransientAttributeValueImpl value = new TransientAttributeValueImpl();
		// A value with no short text set passes.
		assertTrue(shortText.isValid(value, null));
		value.setShortTextValue("abcd");
		value.setLongTextValue("abcd");
		// abcd is 4 characters, within the short maximum of 4 but over the long maximum of 3.
		assertTrue(shortText.isValid(value, null));
		assertFalse(longText.isValid(value, null));
		value.setShortTextValue("a");
		value.setLongTextValue("a");
		// a is 1 character, under the short minimum of 2 but at the long minimum of 1.
		assertFalse(shortText.isValid(value, null));
		assertTrue(longText.isValid(value, null));
	}
}
