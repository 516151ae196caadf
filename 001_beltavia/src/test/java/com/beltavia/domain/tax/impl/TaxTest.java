/*
 * Tests the tax hierarchy: a jurisdiction holds categories unique by name, and a category holds
 * regions unique by name. Lookup and removal work by name, whether given a name string or another
 * object with that name. Display names come from localized properties and fall back to the
 * category name. Tax values compare by the guid of their tax code and by their amount.
 */
package com.beltavia.domain.tax.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.tax.TaxCategory;

public class TaxTest extends ContextTestSupport {

	@BeforeClass
	public static void start() {
		context();
	}

	private static TaxCategoryImpl category(final String name) {
		final TaxCategoryImpl category = new TaxCategoryImpl();
		category.setName(name);
		return category;
	}

	private static TaxRegionImpl region(final String name) {
		final TaxRegionImpl region = new TaxRegionImpl();
		region.setRegionName(name);
		return region;
	}

	private static TaxValueImpl value(final TaxCodeImpl code, final String value) {
		final TaxValueImpl taxValue = new TaxValueImpl();
		taxValue.setTaxCode(code);
		taxValue.setTaxValue(new BigDecimal(value));
		return taxValue;
	}

	@Test
	public void jurisdictionHoldsOneCategoryPerNameAndFindsAndRemovesThemByName() {
		final TaxJurisdictionImpl jurisdiction = new TaxJurisdictionImpl();
		final TaxCategory gst = category("GST");
		jurisdiction.addTaxCategory(gst);
		jurisdiction.addTaxCategory(category("PST"));
		try {
			// A second category named GST is rejected, and the set keeps its two entries.
			jurisdiction.addTaxCategory(category("GST"));
			fail();
		} catch (EpDomainException expected) {
			assertEquals(2, jurisdiction.getTaxCategorySet().size());
		}
		assertSame(gst, jurisdiction.getTaxCategory("GST"));
		assertNull(jurisdiction.getTaxCategory("HST"));
		// A new object with the same name removes the stored category and returns that same
		// instance.
		assertSame(gst, jurisdiction.removeTaxCategory(category("GST")));
		assertNull(jurisdiction.getTaxCategory("GST"));
		assertEquals("PST", jurisdiction.removeTaxCategory("PST").getName());
		assertEquals(0, jurisdiction.getTaxCategorySet().size());
	}

	@Test
	public void categoryHoldsItsRegionsByNameAndGivesItsLocalizedDisplayName() {
		final TaxCategoryImpl category = category("GST");
		category.addTaxRegion(region("BC"));
		try {
			// A second region named BC is rejected, and only the first is kept.
			category.addTaxRegion(region("BC"));
			fail();
		} catch (EpDomainException expected) {
			assertEquals(1, category.getTaxRegionSet().size());
		}
		assertEquals("BC", category.getTaxRegion("BC").getRegionName());
		assertEquals("BC", category.removeTaxRegion(region("BC")).getRegionName());
		// BC is already gone, so nothing is returned.
		assertNull(category.removeTaxRegion("BC"));
		// With no localized value, the display name is the category name.
		assertEquals("GST", category.getDisplayName(Locale.FRENCH));
		// Stored under the taxCategoryDisplayName key for French only; German still falls back to
		// the name, and the map holds one entry.
		category.getLocalizedProperties().setValue("taxCategoryDisplayName", Locale.FRENCH, "TPS");
		assertEquals("TPS", category.getDisplayName(Locale.FRENCH));
		assertEquals("GST", category.getDisplayName(Locale.GERMAN));
		assertEquals(1, category.getLocalizedPropertiesMap().size());
		// A new category with the same name is not equal, so equality does not rest on the name
		// alone.
		assertNotEquals(category("GST"), category);
	}

	@Test
	public void taxValuesCompareByCodeAndValue() {
		final TaxCodeImpl goods = new TaxCodeImpl();
		goods.setGuid("GOODS");
		final TaxCodeImpl otherGoods = new TaxCodeImpl();
		otherGoods.setGuid("GOODS");
		final TaxCodeImpl services = new TaxCodeImpl();
		services.setGuid("SERVICES");
		// Two codes with the same guid make the values equal; a different code or a different
		// amount makes them differ.
		assertEquals(value(goods, "5"), value(otherGoods, "5"));
		assertEquals(value(goods, "5").hashCode(), value(otherGoods, "5").hashCode());
		assertNotEquals(value(goods, "5"), value(services, "5"));
		assertNotEquals(value(goods, "5"), value(goods, "7"));
	}
}
