/*
 * Tests the "localizedProperties" bean. It writes value rows into a map the entity owns and reads
 * them back by property name and locale, falling back from a country locale to its language.
 * Further tests cover equality by content, a brand's display name falling back to its catalog's
 * default locale, and serialization of two value-row classes.
 */
package com.beltavia.domain.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.catalog.impl.BrandImpl;
import com.beltavia.domain.catalog.impl.CatalogImpl;
import com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl;
import com.beltavia.domain.misc.impl.BrandLocalizedPropertyValueImpl;
import com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl;

/**
 * The "localizedProperties" bean over an entity's own map of value rows.
 */
public class LocalizedPropertiesTest extends ContextTestSupport {

	@Test
	public void storesInTheEntityMapAndFallsBackToBroaderLocale() {
		Map<String, LocalizedPropertyValue> map = new HashMap<>();
		LocalizedProperties properties = bean("localizedProperties");
		// The map passed in is written to directly, which is why the test can inspect it. The
		// second argument names the bean used to create each new value row.
		properties.setLocalizedPropertiesMap(map, "brandLocalizedPropertyValue");
		properties.setValue("brandDisplayName", Locale.ENGLISH, "Shoes");
		// A second write with the same name and locale overwrites the existing row instead of
		// adding one, so the map holds a single row reading "Boots".
		properties.setValue("brandDisplayName", Locale.ENGLISH, "Boots");

		assertEquals(1, map.size());
		assertEquals("Boots", map.values().iterator().next().getValue());
		// US English finds the English row only through fallback. Without fallback it gets null,
		// and German has no row at all.
		assertEquals("Boots", properties.getValue("brandDisplayName", Locale.US));
		assertNull(properties.getValueWithoutFallBack("brandDisplayName", Locale.US));
		assertNull(properties.getValue("brandDisplayName", Locale.GERMAN));
		// Each lookup of the bean gives a new instance.
		assertNotSame(properties, bean("localizedProperties"));
	}

	@Test
	public void comparesByContent() {
		LocalizedProperties first = bean("localizedProperties");
		first.setLocalizedPropertiesMap(new HashMap<>(), "brandLocalizedPropertyValue");
		LocalizedProperties second = bean("localizedProperties");
		// The two instances use different value-row bean names but are equal once their content
		// matches, so the row bean name does not take part in equals or hashCode.
		second.setLocalizedPropertiesMap(new HashMap<>(), "skuOptionLocalizedPropertyValue");
		first.setValue("name", Locale.FRENCH, "a");
		assertNotEquals(first, second);
		second.setValue("name", Locale.FRENCH, "a");
		assertEquals(first, second);
		assertEquals(first.hashCode(), second.hashCode());
	}

	@Test
	public void brandDisplayNameFallsBackToTheCatalogDefaultLocale() {
		CatalogImpl catalog = new CatalogImpl();
		catalog.setDefaultLocale(Locale.ENGLISH);
		BrandImpl brand = new BrandImpl();
		brand.setCatalog(catalog);
		brand.setCode("acme");
		brand.getLocalizedProperties().setValue("brandDisplayName", Locale.ENGLISH, "Acme");
		// The German display name is stored as an empty string, not left missing.
		brand.getLocalizedProperties().setValue("brandDisplayName", Locale.GERMAN, "");

		assertTrue(brand.getLocalizedPropertiesMap().values().iterator().next() instanceof BrandLocalizedPropertyValueImpl);
		// With fallback the blank German value is passed over and the catalog default, English
		// "Acme", is returned. Without fallback the stored blank comes back as it is.
		assertEquals("Acme", brand.getDisplayName(Locale.GERMAN));
		assertEquals("", brand.getDisplayName(Locale.GERMAN, false));
		// UK English has no row of its own, so it gives null without fallback and "Acme" with it.
		// That value is reachable through both the language and the catalog default.
		assertNull(brand.getDisplayName(Locale.UK, false));
		assertEquals("Acme", brand.getDisplayName(Locale.UK, true));
		// The brand's guid is its code.
		assertEquals("acme", brand.getGuid());
	}

	@Test
	public void valueRowsSerializeWithTheirFields() throws Exception {
		// Both row subclasses are put through serializedCopy. The copy must keep the concrete
		// class as well as the uidPk, key and value fields.
		for (AbstractLocalizedPropertyValueImpl row : Arrays.asList(new BrandLocalizedPropertyValueImpl(),
				new TagGroupLocalizedPropertyValueImpl())) {
			row.setUidPk(3);
			row.setLocalizedPropertyKey("name_en");
			row.setValue("Name");
			LocalizedPropertyValue read = serializedCopy(row);
			assertEquals(row.getClass(), read.getClass());
			assertEquals(3, read.getUidPk());
			assertEquals("name_en", read.getLocalizedPropertyKey());
			assertEquals("Name", read.getValue());
		}
	}
}
