package com.beltavia.domain.order.impl;

/**
 * Listenable Properties.
 */
public interface ListenableProperties {

	/**
	 * Adds property change listeners on all properties for an object.
	 */
	void registerPropertyListeners();

}
