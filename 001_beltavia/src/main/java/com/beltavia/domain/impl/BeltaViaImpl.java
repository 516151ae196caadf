package com.beltavia.domain.impl;

import com.beltavia.commons.beanframework.BeanFactory;
import com.beltavia.domain.BeltaVia;

/**
 * Implementation of interface intended to be used for singleton pattern access.
 *
 */
public class BeltaViaImpl implements BeltaVia, BeanFactory {

	/**
	 * Created when the class is initialized; getInstance never returns null.
	 */
	private static BeltaVia epInstance = new BeltaViaImpl(); // our single instance

	private BeanFactory beanFactory;

	/**
	 * Default constructor; instances are normally obtained through {@link #getInstance()}.
	 */
	protected BeltaViaImpl() {
		// Do nothing
	}

	/**
	 * Returns an instance of <code>BeltaVia</code>.
	 *
	 * @return an instance of <code>BeltaVia</code>.
	 */
	public static BeltaVia getInstance() {
		return epInstance;
	}

	/**
	 * Replaces the shared instance with a fresh one.
	 */
	public void destroy() {
		// Callers already holding the old instance keep it, and the new one has no bean factory
		// until setBeanFactory is called.
		epInstance = new BeltaViaImpl();
	}

	@Override
	public <T> T getBean(final String beanName) {
		// Throws NullPointerException if setBeanFactory has not been called on this instance.
		return this.beanFactory.getBean(beanName);
	}

	@Override
	public <T> Class<T> getBeanImplClass(final String beanName) {
		return this.beanFactory.getBeanImplClass(beanName);
	}

	public void setBeanFactory(final BeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}
}
