/*
 * Builds a literal that Groovy reads back as a BigDecimal, whatever written form the value's text
 * takes.
 */
package com.beltavia.tags.service.impl;

import java.math.BigDecimal;

import com.beltavia.tags.service.DSLValueDecorator;

/**
 * <code>GroovyBigDecimalDecoratorImpl</code> decorates the value if the value is of the BigDecimal type.
 */
public class GroovyBigDecimalDecoratorImpl implements DSLValueDecorator {

	private final Object decoratedValue;

	GroovyBigDecimalDecoratorImpl(final Object decoratedValue) {
		this.decoratedValue = decoratedValue;
	}

	/**
	 * Gives a decimal literal with the "G" suffix: Groovy reads a "G" number with a decimal point as BigDecimal (one
	 * without as BigInteger), so a whole number gets ".0".
	 *
	 * @return the Groovy literal
	 */
	@Override
	public String decorate() {
		if (decoratedValue == null) {
			return "null";
		}
		// Parsing and then calling toPlainString removes exponent notation, so 1E+3 becomes 1000
		// and then 1000.0G; text that is not a number throws NumberFormatException.
		final String plain = new BigDecimal(String.valueOf(decoratedValue).trim()).toPlainString();
		if (plain.indexOf('.') < 0) {
			return plain + ".0G";
		}
		return plain + "G";
	}
}
