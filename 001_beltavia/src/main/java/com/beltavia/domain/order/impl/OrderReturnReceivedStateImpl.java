package com.beltavia.domain.order.impl;

import com.beltavia.domain.misc.impl.AbstractPropertyBasedImpl;
import com.beltavia.domain.order.OrderReturnReceivedState;

import java.util.Locale;
import java.util.Map;

/**
 * Represents a map of Order Return Received State strings where it is keyed by locale string.
 */
public class OrderReturnReceivedStateImpl extends AbstractPropertyBasedImpl implements OrderReturnReceivedState {

	private static final long serialVersionUID = 5000000001L;

	@Override
	public Map<String, String> getStateMap() {
		// Both overloads look up the same property name, so the plain map and the locale-specific
		// map come from one source.
		return super.getPropertyMap(getPropertyName());
	}

	@Override
	public Map<String, String> getStateMap(final Locale locale) {
		return super.getPropertyMap(getPropertyName(), locale);
	}

}
