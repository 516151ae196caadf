package com.beltavia.tags.service.impl;

import com.beltavia.tags.service.DSLValueDecorator;

import java.math.BigDecimal;

/**
 * Factory for creating instances of the <code>DSLValueDecorator</code>.
 *
 * @see DSLValueDecorator
 *
 */
public final class GroovyDSLValueDecoratorFactory {

	private GroovyDSLValueDecoratorFactory() {
		// make constructor private to avoid instantiation
	}
	
	/**
	 * Returns the appropriate DLS Value Decorator based on the dataType.
	 *
	 * @param dataType - The fully qualified String name of the data type e.g. java.lang.String for which we want
	 * the decorator.
	 *
	 * @param value value to decorate
	 * @return the appropriate <code>DSLValueDecorator</code> based on the dataType.
	 */
	public static DSLValueDecorator getValueDecorator(final String dataType, final Object value) {
		DSLValueDecorator dslValueDecorator = null;

		// Matches on the canonical class name. Double, String, any unlisted type and a null
		// dataType all fall through to the String decorator. Calling equals on the constant keeps
		// a null dataType from throwing, and each type name matches at most one branch.
		if (BigDecimal.class.getCanonicalName().equals(dataType)) {
			dslValueDecorator = new GroovyBigDecimalDecoratorImpl(value);
		} else if (Long.class.getCanonicalName().equals(dataType)) {
			dslValueDecorator = new GroovyLongDecoratorImpl(value);
		} else if (Float.class.getCanonicalName().equals(dataType)) {
			dslValueDecorator = new GroovyFloatDecoratorImpl(value);
		} else if (Integer.class.getCanonicalName().equals(dataType)) {
			dslValueDecorator = new GroovyIntegerDecoratorImpl(value);
		} else if (Boolean.class.getCanonicalName().equals(dataType)) {
			dslValueDecorator = new GroovyBooleanDecoratorImpl(value);
		} else {
			dslValueDecorator = new GroovyStringDecoratorImpl(value);
		}

		return dslValueDecorator;
	}
}
