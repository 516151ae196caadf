/*
 * Escapes the value's text and then wraps it in quotes, so the text cannot end the literal early.
 */
package com.beltavia.tags.service.impl;

import com.beltavia.tags.service.DSLValueDecorator;

/**
 * <code>GroovyStringDecoratorImpl</code> decorates the value as a Groovy string: every type without its own
 * decorator.
 */
public class GroovyStringDecoratorImpl implements DSLValueDecorator {

	private final Object decoratedValue;

	GroovyStringDecoratorImpl(final Object decoratedValue) {
		this.decoratedValue = decoratedValue;
	}

	/**
	 * Gives the value in single quotes (a plain Groovy string, never interpolated), with backslashes, quotes and
	 * line breaks escaped; a null value stays the Groovy null.
	 *
	 * @return the Groovy literal
	 */
	@Override
	public String decorate() {
		if (decoratedValue == null) {
			return "null";
		}
		// Backslashes are escaped first, because doing it later would double the backslashes added
		// for quotes and line breaks; for example, it's becomes 'it\'s'.
		final String escaped = String.valueOf(decoratedValue).replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
		return "'" + escaped + "'";
	}
}
