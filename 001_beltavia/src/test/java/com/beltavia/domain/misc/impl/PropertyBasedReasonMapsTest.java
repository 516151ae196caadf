/*
 * Checks the reason and state lookups built on the property-based base class. Each object is given
 * a map of named maps plus its own property name. It returns the map under that name, or for a
 * locale the map under the name followed by ":" and the language.
 */
package com.beltavia.domain.misc.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import com.beltavia.domain.order.impl.OrderReturnReceivedStateImpl;
import com.beltavia.domain.order.impl.OrderReturnSkuReasonImpl;
import com.beltavia.domain.store.impl.AdjustmentQuantityOnHandReasonImpl;

public class PropertyBasedReasonMapsTest {

	private static final Map<String, String> REASONS = Collections.singletonMap("damaged", "Damaged");

	private static final Map<String, String> GERMAN = Collections.singletonMap("damaged", "Beschädigt");

	/**
	 * For name "reasonMap" this stores REASONS under "reasonMap" and GERMAN under "reasonMap:de".
	 */
	private static <T extends AbstractPropertyBasedImpl> T withProperties(final T propertyBased, final String name) {
		final Map<String, Map<String, String>> properties = new HashMap<>();
		properties.put(name, REASONS);
		properties.put(name + ":de", GERMAN);
		propertyBased.setPropertyName(name);
		propertyBased.setProperties(properties);
		return propertyBased;
	}

	@Test
	public void adjustmentReasonsAreGivenPerLocale() {
		final AdjustmentQuantityOnHandReasonImpl reason = withProperties(new AdjustmentQuantityOnHandReasonImpl(), "reasonMap");
		assertSame(REASONS, reason.getReasonMap());
		// The German locale yields the ":de" entry itself, the same instance that was stored.
		assertSame(GERMAN, reason.getReasonMap(Locale.GERMAN));
		assertEquals("reasonMap", reason.getPropertyName());
	}

	@Test
	public void emptyNullAndUnknownLocales() {
		final AdjustmentQuantityOnHandReasonImpl reason = withProperties(new AdjustmentQuantityOnHandReasonImpl(), "reasonMap");
		// An empty-language locale gives the plain map and a null locale gives null. French has no
		// ":fr" entry and returns null rather than falling back to the plain map.
		assertSame(REASONS, reason.getReasonMap(new Locale("")));
		assertNull(reason.getReasonMap(null));
		assertNull(reason.getReasonMap(Locale.FRENCH));
	}

	@Test
	public void returnReasonsAndReceivedStatesAreGivenPerLocale() {
		final OrderReturnSkuReasonImpl reason = withProperties(new OrderReturnSkuReasonImpl(), "returnReasons");
		assertSame(REASONS, reason.getReasonMap());
		assertSame(GERMAN, reason.getReasonMap(Locale.GERMAN));
		// Received states use getStateMap but follow the same name and ":language" lookup.
		final OrderReturnReceivedStateImpl state = withProperties(new OrderReturnReceivedStateImpl(), "receivedStates");
		assertSame(REASONS, state.getStateMap());
		assertSame(GERMAN, state.getStateMap(Locale.GERMAN));
	}
}
