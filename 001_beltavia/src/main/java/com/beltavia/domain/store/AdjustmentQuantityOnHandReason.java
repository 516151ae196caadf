package com.beltavia.domain.store;

import com.beltavia.domain.misc.PropertyBased;

import java.util.Locale;
import java.util.Map;

/**
 * Represents the map of reasons for an inventory adjustment, held as properties.
 */
public interface AdjustmentQuantityOnHandReason extends PropertyBased {

	/**
	 * Gets the map for the QuantityOnHand adjustment reasons.
	 * This map uses key with property name plus a :&lt;locale code&gt; to access a specific locale value.
	 * Example, if the property name is reasonMap the key for the reason map in
	 * german would store the value in the map with the key reasonMap:de
	 * @return the reason map.
	 */
	Map<String, String> getReasonMap();

	/**
	 * Gets the map for the QuantityOnHand adjustment reasons based on a specific locale.
	 * @param locale the locale filter for retrieving this map.
	 * A null locale will return null.
	 * An empty locale will return the non-locale based value.
	 * @return the subset of the reasons based on the locale.
	 */
	Map<String, String> getReasonMap(Locale locale);
}
