/*
 * Checks option values through their owning option, whose lookups differ in case handling and
 * which tracks the lowest and highest value ordering. Display names fall back to the catalog's
 * default locale only when asked to. An adaptor forwards to the value it wraps.
 */
package com.beltavia.domain.skuconfiguration.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.catalog.impl.CatalogImpl;

/**
 * SKU options hold their values, and options and values give localized display names.
 */
public class SkuOptionTest extends ContextTestSupport {

	@BeforeClass
	public static void start() {
		context();
	}

	/**
	 * The catalog's English default locale is the fallback for display names.
	 */
	private static SkuOptionImpl option() {
		CatalogImpl catalog = new CatalogImpl();
		catalog.setDefaultLocale(Locale.ENGLISH);
		SkuOptionImpl option = new SkuOptionImpl();
		option.setOptionKey("color");
		option.setCatalog(catalog);
		return option;
	}

	private static SkuOptionValueImpl value(final String key, final int ordering) {
		SkuOptionValueImpl value = new SkuOptionValueImpl();
		value.setOptionValueKey(key);
		value.setOrdering(ordering);
		return value;
	}

	@Test
	public void optionHoldsItsValues() throws CloneNotSupportedException {
		SkuOptionImpl option = option();
		SkuOptionValueImpl red = value("Red", 3);
		option.addOptionValue(red);
		// Setting the option on a value also adds that value to the option.
		value("blue", 1).setSkuOption(option);
		assertSame(option, red.getSkuOption());
		assertTrue(option.contains("blue"));
		assertSame(red, option.getOptionValue("Red"));
		// isValueKeyExist ignores case, while contains and getOptionValue match the key exactly.
		assertTrue(option.isValueKeyExist("RED"));
		assertFalse(option.contains("RED"));
		// Orderings range from blue at 1 to red at 3; once blue is removed, red's 3 becomes the
		// minimum.
		assertEquals(1, option.getMinOrdering());
		assertEquals(3, option.getMaxOrdering());
		option.removeOptionValue("blue");
		assertEquals(1, option.getOptionValues().size());
		assertEquals(3, option.getMinOrdering());
		try {
			// A value without a key is rejected.
			option.addOptionValue(new SkuOptionValueImpl());
			fail();
		} catch (EpDomainException expected) {
			assertEquals("Option value code is not set.", expected.getMessage());
		}
		// Replaces every value, so Red is gone.
		option.setOptionValues(new HashSet<>(Arrays.asList(value("S", 0), value("M", 0))));
		assertFalse(option.contains("Red"));
		assertTrue(option.contains("M"));
		SkuOptionImpl copy = (SkuOptionImpl) option.clone();
		assertNotSame(option, copy);
		assertEquals(option, copy);
	}

	@Test
	public void displayNamesFallBackToTheCatalogDefaultLocale() {
		SkuOptionImpl option = option();
		option.setDisplayName("Colour", Locale.ENGLISH);
		option.setDisplayName("Farbe", Locale.GERMAN);
		// GERMANY falls back to the German language name; French has no name, so it gives English
		// only when fallback is asked for.
		assertEquals("Farbe", option.getDisplayName(Locale.GERMANY, false));
		assertEquals("Colour", option.getDisplayName(Locale.FRENCH, true));
		assertNull(option.getDisplayName(Locale.FRENCH, false));

		SkuOptionValueImpl red = value("red", 0);
		red.setSkuOption(option);
		red.setDisplayName(Locale.ENGLISH, "Red");
		// The one-argument form falls back to the catalog default; the two-argument form with
		// false does not.
		assertEquals("Red", red.getDisplayName(Locale.FRENCH));
		assertNull(red.getDisplayName(Locale.FRENCH, false));
		// The value's guid is its key.
		assertEquals("red", red.getGuid());
	}

	@Test
	public void adaptorForwardsToTheWrappedValue() {
		SkuOptionImpl option = option();
		SkuOptionValueImpl red = value("red", 2);
		red.setSkuOption(option);
		red.setDisplayName(Locale.ENGLISH, "Red");
		JpaAdaptorOfSkuOptionValueImpl adaptor = new JpaAdaptorOfSkuOptionValueImpl();
		// With no value wrapped, the adaptor returns null, and the image set before wrapping does
		// not reach red.
		assertNull(adaptor.getOptionValueKey());
		adaptor.setImage("ignored.png");
		adaptor.setSkuOptionValue(red);
		// Once red is wrapped, setters and getters pass through to red, and the localized
		// properties are red's own map.
		adaptor.setOrdering(5);
		adaptor.setImage("red.png");
		assertEquals(5, red.getOrdering());
		assertEquals("red.png", red.getImage());
		assertEquals("red", adaptor.getGuid());
		assertEquals("Red", adaptor.getDisplayName(Locale.CANADA, true));
		assertSame(option, adaptor.getSkuOption());
		assertSame(red.getLocalizedPropertiesMap(), adaptor.getLocalizedPropertiesMap());
	}
}
