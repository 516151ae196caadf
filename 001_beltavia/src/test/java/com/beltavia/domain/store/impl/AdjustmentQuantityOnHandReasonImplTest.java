package com.beltavia.domain.store.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class AdjustmentQuantityOnHandReasonImplTest {

	@Test
	public void reasonMapIsGivenPerLocale() {
		final Map<String, String> reasons = Collections.singletonMap("damaged", "Damaged");
		final Map<String, String> german = Collections.singletonMap("damaged", "Beschädigt");
		final Map<String, Map<String, String>> properties = new HashMap<>();
		properties.put("reasonMap", reasons);
		properties.put("reasonMap:de", german);
		final AdjustmentQuantityOnHandReasonImpl reason = new AdjustmentQuantityOnHandReasonImpl();
		reason.setPropertyName("reasonMap");
		reason.setProperties(properties);

		assertSame(reasons, reason.getReasonMap());
		assertSame(german, reason.getReasonMap(Locale.GERMAN));
		assertSame(reasons, reason.getReasonMap(new Locale("")));
		assertNull(reason.getReasonMap(null));
		assertNull(reason.getReasonMap(Locale.FRENCH));
		assertEquals("reasonMap", reason.getPropertyName());
	}
}
