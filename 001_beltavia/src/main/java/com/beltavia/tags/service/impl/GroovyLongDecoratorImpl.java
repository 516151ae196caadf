package com.beltavia.tags.service.impl;

/**
 * <code>GroovyLongDecoratorImpl</code> decorates the value if the value is of the Long type.
 */
public class GroovyLongDecoratorImpl extends AbstractGroovyNumberDecorator {

	GroovyLongDecoratorImpl(final Object decoratedValue) {
		super(decoratedValue);
	}

	@Override
	protected String getGroovyTypeSuffix() {
		// Groovy suffix forcing Long, so small values are not read as Integer.
		return "L";
	}
}
