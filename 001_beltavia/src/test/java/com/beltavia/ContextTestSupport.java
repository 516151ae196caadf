package com.beltavia;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.beltavia.domain.impl.BeltaViaImpl;

/**
 * Loads the shipped Spring context once, as the program does, for the tests.
 */
public abstract class ContextTestSupport {

	private static ClassPathXmlApplicationContext context;

	/**
	 * Gives the started context, loading it on first use.
	 *
	 * @return the context
	 */
	protected static synchronized ClassPathXmlApplicationContext context() {
		if (context == null) {
			context = new ClassPathXmlApplicationContext("beltavia-context.xml");
		}
		return context;
	}

	/**
	 * Gets a bean by name through BeltaViaImpl, as the domain code does.
	 *
	 * @param <T> the bean type
	 * @param name the bean name
	 * @return the bean
	 */
	protected static <T> T bean(final String name) {
		context();
		return BeltaViaImpl.getInstance().getBean(name);
	}
}
