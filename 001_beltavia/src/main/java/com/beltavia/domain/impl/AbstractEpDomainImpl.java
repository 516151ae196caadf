package com.beltavia.domain.impl;

import com.beltavia.commons.util.Utility;
import com.beltavia.domain.BeltaVia;
import com.beltavia.domain.EpDomain;

/**
 * An abstract class used for domain objects.
 */
public abstract class AbstractEpDomainImpl implements EpDomain {

	private static final long serialVersionUID = 5000000001L;
	
	/**
	 * Resolved from the singleton on every call instead of being held in a field.
	 */
	private BeltaVia getBeltaVia() {
		return BeltaViaImpl.getInstance();
	}
	
	/**
	 * Convenience method to get a spring bean from the elastic path service locator.
	 *
	 * @param beanName the bean name
	 * @return the bean
	 */
	protected <T> T getBean(final String beanName) {
		return getBeltaVia().getBean(beanName);
	}

	/**
	 * Set default values. Should be overridden in subclasses.
	 *
	 * @deprecated override {@link #initialize()} and move initialization there instead.
	 */
	@Deprecated
	public void setDefaultValues() {
		// By default, do nothing
	}

	/**
	 * Delegates so that subclasses still overriding the deprecated setDefaultValues keep being
	 * initialized.
	 */
	@Override
	public void initialize() {
		setDefaultValues();
	}

	/**
	 * Gets the utility helper class for frequently used methods.
	 * 
	 * @return the utility bean
	 */
	@Override
	@Deprecated
	public Utility getUtility() {
		// The bean name must match the one registered in Spring.
		return getBean("utility");
	}

}
