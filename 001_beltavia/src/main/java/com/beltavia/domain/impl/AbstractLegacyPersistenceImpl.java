package com.beltavia.domain.impl;

import com.beltavia.base.Initializable;
import com.beltavia.commons.util.Utility;
import com.beltavia.domain.BeltaVia;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * Abstract implementation used by "legacy" persistent objects - provides access to the elastic path object.
 */
public abstract class AbstractLegacyPersistenceImpl extends AbstractPersistableImpl implements Initializable {

	private static final long serialVersionUID = 5000000001L;
	
	/**
	 * Gets the elastic path service object.
	 * 
	 * @return the elastic path service
	 */
	protected BeltaVia getBeltaVia() {
		// Resolved from the singleton on every call, so no field holds it.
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
	 * initialized. Here the default does nothing.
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
	@Deprecated
	public Utility getUtility() {
		// The bean name must match the one registered in Spring.
		return getBean("utility");
	}

}
