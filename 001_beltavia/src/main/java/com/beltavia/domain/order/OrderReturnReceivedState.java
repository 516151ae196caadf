package com.beltavia.domain.order;

import java.util.Locale;
import java.util.Map;

import com.beltavia.domain.misc.PropertyBased;

/**
 * The states a returned SKU can be received in, by locale.
 */
public interface OrderReturnReceivedState extends PropertyBased {

	/**
	 * Gets the states.
	 *
	 * @return the states by code
	 */
	Map<String, String> getStateMap();

	/**
	 * Gets the states of a locale.
	 *
	 * @param locale the locale
	 * @return the states by code
	 */
	Map<String, String> getStateMap(Locale locale);
}
