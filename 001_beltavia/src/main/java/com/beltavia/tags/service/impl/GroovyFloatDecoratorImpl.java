package com.beltavia.tags.service.impl;

/**
 * <code>GroovyFloatDecoratorImpl</code> decorates the value if the value is of the Float type.
 */
public class GroovyFloatDecoratorImpl extends AbstractGroovyNumberDecorator {

	GroovyFloatDecoratorImpl(final Object decoratedValue) {
		super(decoratedValue);
	}

	@Override
	protected String getGroovyTypeSuffix() {
		// Groovy suffix forcing Float, since an unsuffixed decimal literal is read as BigDecimal.
		return "F";
	}
}
