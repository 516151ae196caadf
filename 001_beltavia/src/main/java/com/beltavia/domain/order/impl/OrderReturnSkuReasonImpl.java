package com.beltavia.domain.order.impl;

import com.beltavia.domain.misc.impl.AbstractPropertyBasedImpl;
import com.beltavia.domain.order.OrderReturnSkuReason;

import java.util.Locale;
import java.util.Map;

/**
 * Represents a map of Order Return Sku Reason strings where it is keyed by locale string.
 */
public class OrderReturnSkuReasonImpl extends AbstractPropertyBasedImpl implements OrderReturnSkuReason {

	private static final long serialVersionUID = 5000000001L;

	@Override
	public Map<String, String> getReasonMap() {
		// Both overloads look up the same property name, so the plain map and the locale-specific
		// map come from one source.
		return super.getPropertyMap(getPropertyName());
	}

	@Override
	public Map<String, String> getReasonMap(final Locale locale) {
		return super.getPropertyMap(getPropertyName(), locale);
	}
}
