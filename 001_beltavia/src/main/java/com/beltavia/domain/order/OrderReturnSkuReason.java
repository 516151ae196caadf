package com.beltavia.domain.order;

import java.util.Locale;
import java.util.Map;

import com.beltavia.domain.misc.PropertyBased;

/**
 * The reasons a SKU can be returned for, by locale.
 */
public interface OrderReturnSkuReason extends PropertyBased {

	/**
	 * Gets the reasons.
	 *
	 * @return the reasons by code
	 */
	Map<String, String> getReasonMap();

	/**
	 * Gets the reasons of a locale.
	 *
	 * @param locale the locale
	 * @return the reasons by code
	 */
	Map<String, String> getReasonMap(Locale locale);
}
