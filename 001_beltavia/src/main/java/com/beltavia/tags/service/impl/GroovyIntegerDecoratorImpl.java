package com.beltavia.tags.service.impl;

/**
 * <code>GroovyIntegerDecoratorImpl</code> decorates the value if the value is of the Integer type.
 */
public class GroovyIntegerDecoratorImpl extends AbstractGroovyNumberDecorator {

	GroovyIntegerDecoratorImpl(final Object decoratedValue) {
		super(decoratedValue);
	}

	@Override
	protected String getGroovyTypeSuffix() {
		// Groovy suffix forcing Integer, since an unsuffixed large integral literal becomes Long
		// or BigInteger.
		return "i";
	}
}
