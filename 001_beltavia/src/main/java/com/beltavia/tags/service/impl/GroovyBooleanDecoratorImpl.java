/*
 * Turns any non-null value into the Groovy literal true or false, so the condition string gets a
 * boolean token.
 */
package com.beltavia.tags.service.impl;

import com.beltavia.tags.service.DSLValueDecorator;

/**
 * <code>GroovyBooleanDecoratorImpl</code> decorates the value if the value is of the Boolean type.
 */
public class GroovyBooleanDecoratorImpl implements DSLValueDecorator {

	private final Object decoratedValue;

	GroovyBooleanDecoratorImpl(final Object decoratedValue) {
		this.decoratedValue = decoratedValue;
	}

	/**
	 * Gives the Groovy literal true or false ("true" in any case is true); a null value stays the Groovy null.
	 *
	 * @return the Groovy literal
	 */
	@Override
	public String decorate() {
		if (decoratedValue == null) {
			return "null";
		}
		// parseBoolean gives false for anything other than true in any letter case, so yes or 1
		// both become false.
		return String.valueOf(Boolean.parseBoolean(String.valueOf(decoratedValue).trim()));
	}
}
