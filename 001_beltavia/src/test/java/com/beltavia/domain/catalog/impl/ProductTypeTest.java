/*
 * Checks product types against a shared context. SKU options get a default value taken from a
 * default SKU and are sorted in two different orders. Attribute groups are built over the
 * persisted link collections. The gift-certificate and configurable flags are tested, and an
 * attribute link is serialized. Helpers build options and option values tied to a catalog, and the
 * keys helper turns option lists into plain key lists so orders can be compared directly.
 */
package com.beltavia.domain.catalog.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.attribute.impl.AttributeImpl;
import com.beltavia.domain.attribute.impl.ProductTypeProductAttributeImpl;
import com.beltavia.domain.attribute.impl.ProductTypeSkuAttributeImpl;
import com.beltavia.domain.cartmodifier.impl.CartItemModifierGroupImpl;
import com.beltavia.domain.skuconfiguration.SkuOption;
import com.beltavia.domain.skuconfiguration.impl.JpaAdaptorOfSkuOptionValueImpl;
import com.beltavia.domain.skuconfiguration.impl.SkuOptionImpl;
import com.beltavia.domain.skuconfiguration.impl.SkuOptionValueImpl;

/**
 * Product types: attribute groups over the persisted links, SKU options and SKU attributes.
 */
public class ProductTypeTest extends ContextTestSupport {

	@BeforeClass
	public static void start() {
		context();
	}

	/**
	 * The display name is set for English, which is the catalog's default locale in the test that
	 * uses this helper.
	 */
	private static SkuOptionImpl option(final CatalogImpl catalog, final String key, final String displayName) {
		SkuOptionImpl option = new SkuOptionImpl();
		option.setOptionKey(key);
		option.setCatalog(catalog);
		option.setDisplayName(displayName, Locale.ENGLISH);
		return option;
	}

	/**
	 * Links the value to its option only through setSkuOption.
	 */
	private static SkuOptionValueImpl value(final SkuOptionImpl option, final String key) {
		SkuOptionValueImpl value = new SkuOptionValueImpl();
		value.setOptionValueKey(key);
		value.setSkuOption(option);
		return value;
	}

	/**
	 * Keeps list order, so assertions on the result check the sort order of the options.
	 */
	private static List<String> keys(final List<SkuOption> options) {
		List<String> keys = new ArrayList<>();
		for (SkuOption option : options) {
			keys.add(option.getOptionKey());
		}
		return keys;
	}

	@Test
	public void skuOptionsWithDefaultsAndOrder() {
		CatalogImpl catalog = new CatalogImpl();
		catalog.setDefaultLocale(Locale.ENGLISH);
		SkuOptionImpl size = option(catalog, "size", "Size");
		SkuOptionImpl color = option(catalog, "color", "Color");
		// Frequency is the option whose place changes between the plain and the recurring-item
		// sort orders checked below.
		SkuOptionImpl frequency = option(catalog, "Frequency", "Billing");
		SkuOptionValueImpl large = value(size, "L");
		value(size, "S");
		ProductTypeImpl productType = new ProductTypeImpl();
		productType.setCatalog(catalog);
		productType.addOrUpdateSkuOption(size);
		productType.addOrUpdateSkuOption(color);
		productType.addOrUpdateSkuOption(frequency);

		// The adaptor maps the option key size to the value L inside the default SKU's option
		// value map, and getSkuOptions reads this map to pick defaults.
		JpaAdaptorOfSkuOptionValueImpl adaptor = new JpaAdaptorOfSkuOptionValueImpl();
		adaptor.setOptionKey("size");
		adaptor.setSkuOptionValue(large);
		ProductSkuImpl defaultSku = new ProductSkuImpl();
		defaultSku.getOptionValueMap().put("size", adaptor);

		// Called for its effect: it sets each option's default value from the default SKU. Size
		// gets L, and color, which has no entry in the map, gets none.
		productType.getSkuOptions(defaultSku);
		assertSame(large, size.getDefaultOptionValue());
		assertNull(color.getDefaultOptionValue());
		assertEquals(Arrays.asList("Frequency", "color", "size"), keys(productType.getSortedSkuOptionList(defaultSku)));
		// For recurring items Frequency moves to the end, while color and size keep their relative
		// order.
		assertEquals(Arrays.asList("color", "size", "Frequency"), keys(productType.getSortedSkuOptionListForRecurringItems(defaultSku)));

		// Looking up by the string color finds the color option, so the option's guid is expected
		// to match its key.
		assertSame(color, productType.findSkuOptionByGuid("color"));
		productType.removeSkuOptionByGuid("color");
		// Removing an unknown guid changes nothing, which leaves two of the three options.
		productType.removeSkuOptionByGuid("unknown");
		assertNull(productType.findSkuOptionByGuid("color"));
		assertEquals(2, productType.getSkuOptions().size());
	}

	@Test
	public void attributeGroupsShowThePersistedLinks() {
		ProductTypeImpl productType = new ProductTypeImpl();
		// initialize is called before the attribute group collections are used.
		productType.initialize();
		AttributeImpl weight = new AttributeImpl();
		weight.setKey("weight");
		ProductTypeSkuAttributeImpl skuLink = new ProductTypeSkuAttributeImpl();
		skuLink.setAttribute(weight);
		productType.getSkuAttributeGroupAttributes().add(skuLink);
		ProductTypeProductAttributeImpl productLink = new ProductTypeProductAttributeImpl();
		productLink.setUidPk(7);
		// The product link is given uid 7 so the test can show that the same link object appears
		// in the product attribute group.
		productType.getProductAttributeGroupAttributes().add(productLink);

		assertTrue(productType.getProductAttributeGroup().getAttributeGroupAttributes().contains(productLink));
		assertEquals(7, productLink.getUidPk());
		// Lookup goes from the links to their attributes by key, and returns null for a key that
		// is absent.
		assertSame(weight, productType.findSkuAttributeByKey("weight"));
		assertNull(productType.findSkuAttributeByKey("height"));
		productType.removeSkuAttributeByKey("weight");
		assertTrue(productType.getSkuAttributeGroupAttributes().isEmpty());
	}

	@Test
	public void giftCertificateAndConfigurableTypes() {
		ProductTypeImpl productType = new ProductTypeImpl();
		assertFalse(productType.isGiftCertificate());
		// The gift-certificate flag is driven by the name, so an unnamed type is not a gift
		// certificate.
		productType.setName("Gift Certificate Birthday");
		assertTrue(productType.isGiftCertificate());
		assertFalse(productType.isConfigurable());
		// Configurable means having at least one cart item modifier group, and removing them all
		// turns the flag back off.
		productType.getCartItemModifierGroups().add(new CartItemModifierGroupImpl());
		assertTrue(productType.isConfigurable());
		productType.removeAllCartItemModifierGroups();
		assertFalse(productType.isConfigurable());
	}

	@Test
	public void attributeLinkSerializesWithItsAttributeAndUid() throws Exception {
		AttributeImpl weight = new AttributeImpl();
		weight.setKey("weight");
		ProductTypeSkuAttributeImpl link = new ProductTypeSkuAttributeImpl();
		link.setAttribute(weight);
		link.setUidPk(4);
		// The uid and the linked attribute must both survive the serialization round trip.
		ProductTypeSkuAttributeImpl read = serializedCopy(link);
		assertEquals(4, read.getUidPk());
		assertEquals("weight", read.getAttribute().getKey());
	}
}
