/*
 * Subclasses supply only the suffix. decorate trims the value's text and appends that suffix, so a
 * value of 5 with the suffix L becomes 5L.
 */
package com.beltavia.tags.service.impl;

import com.beltavia.tags.service.DSLValueDecorator;

/**
 * Decorates a number as a Groovy literal: its text followed by the suffix that makes Groovy read it as its type.
 */
public abstract class AbstractGroovyNumberDecorator implements DSLValueDecorator {

	private final Object decoratedValue;

	/**
	 * @param decoratedValue the value to decorate
	 */
	protected AbstractGroovyNumberDecorator(final Object decoratedValue) {
		this.decoratedValue = decoratedValue;
	}

	/**
	 * Gives the Groovy suffix of the number type.
	 *
	 * @return the suffix
	 */
	protected abstract String getGroovyTypeSuffix();

	/**
	 * Gives the value followed by the type suffix; a null value stays the Groovy null.
	 *
	 * @return the Groovy literal
	 */
	@Override
	public String decorate() {
		if (decoratedValue == null) {
			return "null";
		}
		// Only surrounding whitespace is removed; the text is not checked to be a number and goes
		// into the literal as given.
		return String.valueOf(decoratedValue).trim() + getGroovyTypeSuffix();
	}
}
