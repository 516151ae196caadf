package com.beltavia.domain.impl;

import com.beltavia.commons.util.Utility;
import com.beltavia.domain.BeltaVia;
import com.beltavia.persistence.api.AbstractEntityImpl;

/**
 * Abstract implementation used by entities - provides access to the elastic path object.
 */
public abstract class AbstractLegacyEntityImpl extends AbstractEntityImpl {

	private static final long serialVersionUID = 1L;

	/**
	 * Set the elastic path service object.
	 * 
	 * @deprecated Embedded {@link BeltaVia}s are no longer supported.
	 *             You can remove the call to this method.
	 * 
	 * @param beltaViaService the elastic path service
	 */
	@Deprecated
	public void setBeltaVia(final BeltaVia beltaViaService) {
		// legacy code, no longer used.
	}

	/**
	 * Gets the elastic path service object.
	 * 
	 * @return the elastic path service
	 */
	public BeltaVia getBeltaVia() {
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

	@Override
	public void initialize() {
		// AbstractEntityImpl's initialize runs here, so a subclass overriding setDefaultValues
		// without calling super still gets it.
		super.initialize();
		setDefaultValues();
	}

	/**
	 * Gets the utility helper class for frequently used methods.
	 *
	 * @return the utility bean
	 */
	@Deprecated
	public Utility getUtility() {
		return getBean("utility");
	}

}
