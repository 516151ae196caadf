/*
 * Checks that a decorator from GroovyDSLValueDecoratorFactory writes a value as Groovy source
 * text. Evaluated by a GroovyShell, that text gives back a value of the named type.
 */
package com.beltavia.tags.service.impl;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import groovy.lang.GroovyShell;

public class GroovyDSLValueDecoratorFactoryTest {

	private final GroovyShell shell = new GroovyShell();

	/**
	 * Passes the canonical class name as the type, then evaluates the decorated text.
	 */
	private Object literal(final Class<?> type, final Object value) {
		return shell.evaluate(GroovyDSLValueDecoratorFactory.getValueDecorator(type.getCanonicalName(), value).decorate());
	}

	@Test
	public void valuesBecomeGroovyLiteralsOfTheirType() {
		assertEquals(new BigDecimal("12.50"), literal(BigDecimal.class, "12.50"));
		// Even the whole number 7 comes back as BigDecimal, not Integer.
		assertEquals(BigDecimal.class, literal(BigDecimal.class, "7").getClass());
		assertEquals(Long.valueOf(5), literal(Long.class, 5));
		assertEquals(Float.valueOf(1.5f), literal(Float.class, "1.5"));
		assertEquals(Integer.valueOf(3000000), literal(Integer.class, "3000000"));
		assertEquals(Boolean.TRUE, literal(Boolean.class, "TRUE"));
		// Quotes, a backslash and a dollar sign survive the escaping unchanged.
		assertEquals("it's $1 \\ \"x\"", literal(String.class, "it's $1 \\ \"x\""));
		// Double gets no numeric literal and comes back as the String 2.5.
		assertEquals("a double is a string", "2.5", literal(Double.class, 2.5));
		// With a null type name the value is wrapped in single quotes as text.
		assertEquals("'5'", GroovyDSLValueDecoratorFactory.getValueDecorator(null, 5).decorate());
	}
}
