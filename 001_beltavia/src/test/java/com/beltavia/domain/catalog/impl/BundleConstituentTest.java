/*
 * Checks that a bundle constituent wraps whichever product or SKU was set last, and that loaded
 * product and SKU fields resolve to the product. It also checks how a price adjustment is chosen
 * for a price list and that a SKU constituent answers from its SKU's product. The shared context
 * is loaded once first because some tests look up beans.
 */
package com.beltavia.domain.catalog.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.catalog.ConstituentItem;
import com.beltavia.domain.pricing.impl.PriceAdjustmentImpl;

/**
 * Bundle constituents hold a product or a SKU and find their price adjustment for a price list.
 */
public class BundleConstituentTest extends ContextTestSupport {

	@BeforeClass
	public static void start() {
		context();
	}

	@Test
	public void constituentIsAProductOrASku() {
		ProductBundleImpl bundle = new ProductBundleImpl();
		bundle.setCode("kit");
		ProductImpl product = new ProductImpl();
		product.setCode("boot");
		ProductSkuImpl sku = new ProductSkuImpl();
		sku.setSkuCode("boot-42");
		// The SKU's product is the bundle, which is why the SKU's item later reports isBundle.
		sku.setProduct(bundle);

		BundleConstituentImpl constituent = new BundleConstituentImpl();
		assertNull(constituent.getConstituent());
		constituent.setConstituent(product);
		ConstituentItem item = constituent.getConstituent();
		assertTrue(item.isProduct());
		assertFalse(item.isBundle());
		assertEquals("boot", item.getCode());

		constituent.setConstituent(sku);
		// Setting a SKU clears the product constituent.
		assertNull(constituent.getProductConstituent());
		ConstituentItem skuItem = constituent.getConstituent();
		assertTrue(skuItem.isProductSku());
		assertTrue(skuItem.isBundle());
		assertEquals("boot-42", skuItem.getCode());
		assertSame(bundle, skuItem.getProduct());

		BundleConstituentImpl loaded = new BundleConstituentImpl();
		loaded.setProductConstituent(bundle);
		loaded.setSkuConstituent(sku);
		// With both fields set, the item reports the product.
		assertTrue(loaded.getConstituent().isProduct());
		// Each constituent gives its own item object.
		assertNotSame(loaded.getConstituent(), constituent.getConstituent());

		SelectionRuleImpl rule = new SelectionRuleImpl();
		rule.setBundle(bundle);
		rule.setParameter(2);
		assertSame(bundle, rule.getBundle());
		assertEquals(2, rule.getParameter());
	}

	@Test
	public void priceAdjustmentIsTheFirstForThePriceList() {
		BundleConstituentImpl constituent = new BundleConstituentImpl();
		PriceAdjustmentImpl other = adjustment("other");
		PriceAdjustmentImpl first = adjustment("list");
		constituent.addPriceAdjustment(other);
		// Only the first adjustment added for "list" is returned: the "other" adjustment before it
		// is passed over, and the later one for "list" is ignored.
		constituent.addPriceAdjustment(first);
		constituent.addPriceAdjustment(adjustment("list"));
		assertSame(first, constituent.getPriceAdjustmentForPriceList("list"));
		// A price list with no adjustment gives null.
		assertNull(constituent.getPriceAdjustmentForPriceList("none"));
		constituent.removePriceAdjustment(other);
		// Removing one of the three adjustments leaves two.
		assertEquals(2, constituent.getPriceAdjustments().size());
	}

	private static PriceAdjustmentImpl adjustment(final String priceListGuid) {
		PriceAdjustmentImpl adjustment = new PriceAdjustmentImpl();
		adjustment.setPriceListGuid(priceListGuid);
		// Builds the guid from the price list guid and the object's identity hash, so the two
		// "list" adjustments get different guids.
		adjustment.setGuid(priceListGuid + System.identityHashCode(adjustment));
		return adjustment;
	}

	@Test
	public void skuConstituentAnswersFromItsSku() {
		ProductImpl product = new ProductImpl();
		ProductLocaleDependantFieldsImpl fields = new ProductLocaleDependantFieldsImpl();
		fields.setDisplayName("Boot");
		product.getLocaleDependantFieldsMap().put(Locale.ENGLISH, fields);
		ProductSkuImpl sku = new ProductSkuImpl();
		sku.setProduct(product);
		// Taken from the context as a bean rather than built with new.
		ProductSkuConstituentImpl item = bean("productSkuConstituent");
		item.setProductSku(sku);
		// The display name comes from the English fields of the SKU's product.
		assertEquals("Boot", item.getDisplayName(Locale.ENGLISH));
		assertFalse(item.isBundle());
		// The SKU of a plain product reports itself as neither a bundle nor a product item.
		assertFalse(item.isProduct());
	}
}
