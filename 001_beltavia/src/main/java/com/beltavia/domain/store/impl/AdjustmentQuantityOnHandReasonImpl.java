package com.beltavia.domain.store.impl;

import com.beltavia.domain.misc.impl.AbstractPropertyBasedImpl;
import com.beltavia.domain.store.AdjustmentQuantityOnHandReason;

import java.util.Locale;
import java.util.Map;

/**
 * Default implementation of {@link AdjustmentQuantityOnHandReason}, backed by the property map.
 */
public class AdjustmentQuantityOnHandReasonImpl extends AbstractPropertyBasedImpl implements AdjustmentQuantityOnHandReason {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Gets the map for the QuantityOnHand adjustment reasons.
	 * This map uses key with property name plus a :&lt;locale code&gt; to access a specific locale value.
	 * Example, if the property name is reasonMap the key for the reason map in
	 * german would store the value in the map with the key reasonMap:de
	 * @return the reason map.
	 */
	@Override
	public Map<String, String> getReasonMap() {
		// The reasons are read under this object's own property name, so locale-specific entries
		// such as reasonMap:de come back with the same map.
		return super.getPropertyMap(getPropertyName());
	}

	/**
	 * Gets the map for the QuantityOnHand adjustment reasons based on a specific locale.
	 * @param locale the locale filter for retrieving this map.
	 * A null locale will return null.
	 * An empty locale will return the non-locale based value.
	 * @return the subset of the reasons based on the locale.
	 */
	@Override
	public Map<String, String> getReasonMap(final Locale locale) {
		// This uses the same property name as the unlocalized getter. The superclass handles null
		// and empty locales.
		return super.getPropertyMap(getPropertyName(), locale);
	}


}
