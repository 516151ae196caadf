/*
 * Checks parameter values that keep text per locale when localizable and under one shared key
 * otherwise, plus the identity of dynamic content. Each value comes from a helper that first makes
 * sure the context is running, then sets the name, the description and the localizable flag.
 */
package com.beltavia.domain.contentspace.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.contentspace.ParameterValue;

public class ParameterValueImplTest extends ContextTestSupport {

	private static ParameterValueImpl parameterValue(final boolean localizable) {
		// Makes sure the context exists before the value is built, because each value takes its
		// parameter from it, as the third test checks.
		context();
		final ParameterValueImpl value = new ParameterValueImpl();
		value.setParameterName("title");
		value.setDescription("the title");
		value.setLocalizable(localizable);
		return value;
	}

	@Test
	public void localizableValuesAreKeptPerLocale() {
		final ParameterValue value = parameterValue(true);
		value.setValue("Hello", "en");
		value.setValue("Bonjour", "fr");
		assertEquals("Hello", value.getValue("en"));
		assertEquals("Bonjour", value.getValue("fr"));
		assertEquals("fr", value.getValues().get("fr").getLocale());
		// A locale with no entry reads as an empty string, not null.
		assertEquals("", value.getValue("de"));

		// Setting blank text removes that locale's entry, which then reads as empty.
		value.setValue(" ", "fr");
		assertFalse(value.getValues().containsKey("fr"));
		assertEquals("", value.getValue("fr"));
	}

	@Test
	public void otherValuesAreKeptUnderTheNullValueKey() {
		final ParameterValue value = parameterValue(false);
		value.setValue("Hello", "en");
		value.setValue("Hi", "fr");
		// Every locale writes to the single NULL_VALUE key, so the last write wins and any locale
		// reads it: fr wrote Hi, and de reads Hi.
		assertEquals(Collections.singleton(ParameterValueImpl.NULL_VALUE), value.getValues().keySet());
		assertEquals("Hi", value.getValue("de"));
	}

	@Test
	public void eachValueTakesItsOwnParameterFromTheContext() {
		final ParameterValue first = parameterValue(true);
		final ParameterValue second = parameterValue(false);
		// Each value gets its own parameter, and that parameter's localizable flag matches the
		// value's.
		assertNotSame(first.getParameter(), second.getParameter());
		assertTrue(first.getParameter().isLocalizable());
		assertFalse(second.getParameter().isLocalizable());
	}

	@Test
	public void missingRequiredValueStaysNull() {
		final UserInputParameterImpl required = new UserInputParameterImpl();
		required.setRequired(true);
		final ParameterValue value = parameterValue(false);
		value.setParameter(required);
		// A required parameter with no value yields null instead of the empty string.
		assertNull(value.getValue("en"));
	}

	@Test
	public void dynamicContentGivesItsIdentity() {
		final DynamicContentImpl content = new DynamicContentImpl();
		content.setName("Banner");
		// The identity is the name prefixed with DynamicContent.
		assertEquals("DynamicContentBanner", content.getIdentity());
		assertTrue(content.getParameterValues().isEmpty());
	}
}
