/*
 * Round-trip tests for catalog entities: each builds an object graph, persists it, reloads it to
 * check fields and links, changes the copy that reload returns and merges it, then removes it and
 * checks which dependent rows went with it. Small factories create the catalogs, attributes,
 * stores and certificates the tests need, and these persist what other entities refer to before
 * the referring entity is stored. The gift certificate tests also check that blank names come back
 * as given and that a balance is worked out from the certificate's own transactions, even on a
 * serialized copy.
 */
package com.beltavia.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

import com.beltavia.domain.advancedsearch.AdvancedQueryType;
import com.beltavia.domain.advancedsearch.QueryVisibility;
import com.beltavia.domain.advancedsearch.impl.AdvancedSearchQueryImpl;
import com.beltavia.domain.attribute.AttributeMultiValueType;
import com.beltavia.domain.attribute.AttributeType;
import com.beltavia.domain.attribute.impl.AttributeImpl;
import com.beltavia.domain.attribute.impl.ProductTypeProductAttributeImpl;
import com.beltavia.domain.attribute.impl.ProductTypeSkuAttributeImpl;
import com.beltavia.domain.catalog.impl.BrandImpl;
import com.beltavia.domain.catalog.impl.CatalogImpl;
import com.beltavia.domain.catalog.impl.GiftCertificateImpl;
import com.beltavia.domain.catalog.impl.ProductTypeImpl;
import com.beltavia.domain.misc.impl.BrandLocalizedPropertyValueImpl;
import com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl;
import com.beltavia.domain.payment.impl.GiftCertificateTransactionImpl;
import com.beltavia.domain.skuconfiguration.SkuOption;
import com.beltavia.domain.skuconfiguration.impl.SkuOptionImpl;
import com.beltavia.domain.skuconfiguration.impl.SkuOptionValueImpl;
import com.beltavia.domain.store.impl.StoreImpl;
import com.beltavia.money.Money;

public class CatalogPersistenceTest extends PersistenceTestSupport {

	/**
	 * Code and guid are the same string. The French Canadian default locale is what the brand test
	 * expects a missing localized name to fall back to.
	 */
	private static CatalogImpl catalog(final String code) {
		final CatalogImpl catalog = new CatalogImpl();
		catalog.setCode(code);
		catalog.setGuid(code);
		catalog.setDefaultLocale(Locale.CANADA_FRENCH);
		return persist(catalog);
	}

	@Test
	public void brandWithLocalizedNames() {
		final BrandImpl brand = new BrandImpl();
		brand.setCode("ACME");
		brand.setCatalog(catalog("brands"));
		brand.getLocalizedProperties().setValue("brandDisplayName", Locale.ENGLISH, "Acme");
		brand.getLocalizedProperties().setValue("brandDisplayName", Locale.CANADA_FRENCH, "Acmé");
		persist(brand);
		// The French value's uid is read after persisting, once it has one, so that the end of the
		// test can show the value was removed together with the brand.
		final long frenchUid = ((AbstractLocalizedPropertyValueImpl) brand.getLocalizedPropertiesMap().values().stream()
				.filter(value -> "Acmé".equals(value.getValue())).findFirst().get()).getUidPk();

		final BrandImpl detached = reload(BrandImpl.class, brand.getUidPk(), found -> {
			assertEquals("ACME", found.getCode());
			assertEquals("Acme", found.getDisplayName(Locale.ENGLISH));
			// German has no name of its own, and the test expects the French one; the next
			// assertion confirms that French Canadian is the catalog's default locale.
			assertEquals("Acmé", found.getDisplayName(Locale.GERMAN));
			assertEquals(Locale.CANADA_FRENCH, found.getCatalog().getDefaultLocale());
		});
		detached.getLocalizedProperties().setValue("brandDisplayName", Locale.ENGLISH, "Acme Inc");
		detached.setImageUrl("acme.png");
		merge(detached);
		reload(BrandImpl.class, brand.getUidPk(), found -> {
			assertEquals("Acme Inc", found.getDisplayName(Locale.ENGLISH));
			assertEquals("acme.png", found.getImageUrl());
			// Still two entries after changing the English name, so setting a locale that already
			// has a value replaces it rather than adding a new one.
			assertEquals(2, found.getLocalizedPropertiesMap().size());
		});

		remove(BrandImpl.class, brand.getUidPk());
		assertFalse(exists(BrandLocalizedPropertyValueImpl.class, frenchUid));
	}

	/**
	 * Stores an attribute in the given catalog with a name of key plus " name". The type, usage
	 * and multi-value numbers are the values the product type test reads back.
	 */
	private static AttributeImpl attribute(final CatalogImpl catalog, final String key) {
		final AttributeImpl attribute = new AttributeImpl();
		attribute.setKey(key);
		attribute.setName(key + " name");
		attribute.setAttributeType(AttributeType.valueOf(4));
		attribute.setAttributeUsageId(2);
		attribute.setMultiValueType(AttributeMultiValueType.createAttributeMultiValueType(1));
		attribute.setCatalog(catalog);
		return persist(attribute);
	}

	@Test
	public void productTypeWithAttributeLinksAndSkuOptions() {
		final CatalogImpl catalog = catalog("types");
		final ProductTypeProductAttributeImpl productLink = new ProductTypeProductAttributeImpl();
		productLink.setAttribute(attribute(catalog, "weight"));
		final ProductTypeSkuAttributeImpl skuLink = new ProductTypeSkuAttributeImpl();
		skuLink.setAttribute(attribute(catalog, "width"));
		final SkuOptionImpl size = new SkuOptionImpl();
		size.setOptionKey("size");
		size.setCatalog(catalog);
		size.setDisplayName("Size", Locale.ENGLISH);
		// The option values are never persisted directly; each is only linked to the option, and
		// the reload expects both to have been stored with it.
		for (String key : new String[] {"S", "L"}) {
			final SkuOptionValueImpl value = new SkuOptionValueImpl();
			value.setOptionValueKey(key);
			value.setDisplayName(Locale.ENGLISH, "Size " + key);
			value.setSkuOption(size);
		}
		// The option is stored first because the product type that follows refers to it.
		persist(size);
		final ProductTypeImpl productType = new ProductTypeImpl();
		productType.initialize();
		productType.setName("Shirt");
		productType.setCatalog(catalog);
		productType.getProductAttributeGroupAttributes().add(productLink);
		productType.getSkuAttributeGroupAttributes().add(skuLink);
		productType.addOrUpdateSkuOption(size);
		persist(productType);

		final ProductTypeImpl detached = reload(ProductTypeImpl.class, productType.getUidPk(), found -> {
			assertEquals("Shirt", found.getName());
			final AttributeImpl weight = (AttributeImpl) found.getProductAttributeGroup().getAttributeGroupAttributes().iterator().next()
					.getAttribute();
			assertEquals("weight name", weight.getName());
			assertEquals(4, weight.getAttributeType().getTypeId());
			assertEquals(2, weight.getAttributeUsageId());
			assertTrue(weight.isMultiValueEnabled());
			// The SKU attribute is found by the attribute's key, width, which comes from the
			// attribute linked through the SKU link, not from the link itself.
			assertEquals("width", found.findSkuAttributeByKey("width").getKey());
			final SkuOption option = found.findSkuOptionByGuid("size");
			assertEquals("Size", option.getDisplayName(Locale.ENGLISH, false));
			assertEquals(2, option.getOptionValues().size());
			assertEquals("Size L", option.getOptionValue("L").getDisplayName(Locale.ENGLISH, false));
			// The value's link back to its option must give the same option, so the back reference
			// is kept when stored.
			assertEquals(option, option.getOptionValue("S").getSkuOption());
		});
		detached.setName("T-Shirt");
		detached.removeSkuAttributeByKey("width");
		detached.removeSkuOptionByGuid("size");
		merge(detached);
		reload(ProductTypeImpl.class, productType.getUidPk(), found -> {
			assertEquals("T-Shirt", found.getName());
			assertNull(found.findSkuAttributeByKey("width"));
			assertTrue(found.getSkuOptions().isEmpty());
		});
		// Once merged without it, the removed SKU attribute link's row no longer exists at all.
		assertFalse(exists(ProductTypeSkuAttributeImpl.class, skuLink.getUidPk()));

		remove(ProductTypeImpl.class, productType.getUidPk());
		// Removing the product type removes its product attribute link, while the attribute the
		// link pointed to is still there and reloads below.
		assertFalse(exists(ProductTypeProductAttributeImpl.class, productLink.getUidPk()));
		// An empty check, used only to get a copy of the attribute to change and merge.
		final AttributeImpl weight = reload(AttributeImpl.class, productLink.getAttribute().getUidPk(), found -> { });
		weight.setName("heft");
		weight.setMultiValueType(AttributeMultiValueType.SINGLE_VALUE);
		merge(weight);
		reload(AttributeImpl.class, weight.getUidPk(), found -> {
			assertEquals("heft", found.getName());
			assertFalse(found.isMultiValueEnabled());
		});
		remove(AttributeImpl.class, weight.getUidPk());
		assertFalse(exists(AttributeImpl.class, weight.getUidPk()));
		// The value's uid is read from the in-memory option that was persisted, before the option
		// is removed.
		final long valueUid = ((SkuOptionValueImpl) size.getOptionValue("S")).getUidPk();
		remove(SkuOptionImpl.class, size.getUidPk());
		assertFalse(exists(SkuOptionValueImpl.class, valueUid));
	}

	/**
	 * Persists a new store with a code derived from the certificate code, so each call gets its
	 * own store, but it leaves persisting the certificate to the caller.
	 */
	private static GiftCertificateImpl giftCertificate(final String code, final String amount) {
		final StoreImpl store = new StoreImpl();
		store.setCode("STORE-" + code);
		persist(store);
		final GiftCertificateImpl certificate = new GiftCertificateImpl();
		certificate.setGuid(code);
		certificate.setGiftCertificateCode(code);
		certificate.setCreationDate(new Date(86_400_000L));
		certificate.setPurchaseAmount(new BigDecimal(amount));
		certificate.setCurrencyCode("CAD");
		certificate.setStore(store);
		return certificate;
	}

	/**
	 * Stores one transaction of the given type and amount for a certificate that must already be
	 * stored, stamped with the current time.
	 */
	private static void transaction(final GiftCertificateImpl certificate, final String type, final String amount) {
		final GiftCertificateTransactionImpl transaction = new GiftCertificateTransactionImpl();
		transaction.setGiftCertificate(certificate);
		transaction.setTransactionType(type);
		transaction.setAmount(new BigDecimal(amount));
		transaction.setCreatedDate(new Date());
		persist(transaction);
	}

	/**
	 * A single space and an empty string are stored as names, and each must come back exactly as
	 * given, neither trimmed nor turned into null.
	 */
	@Test
	public void giftCertificateKeepsItsNamesAsTheyWere() {
		final GiftCertificateImpl certificate = giftCertificate("GC-1", "25.00");
		certificate.setRecipientName(" ");
		certificate.setSenderName("");
		certificate.setMessage("Enjoy");
		persist(certificate);

		final GiftCertificateImpl detached = reload(GiftCertificateImpl.class, certificate.getUidPk(), found -> {
			assertEquals(" ", found.getRecipientName());
			assertEquals("", found.getSenderName());
			assertEquals("Enjoy", found.getMessage());
			assertEquals(certificate.getStore().getUidPk(), found.getStore().getUidPk());
			// Compared as Money, so both the 25.00 amount and the CAD currency must come back.
			assertEquals(Money.valueOf(new BigDecimal("25.00"), Currency.getInstance("CAD")), found.getPurchaseAmountMoney());
		});
		detached.setRecipientName("Ann");
		detached.setSenderName("  ");
		merge(detached);
		reload(GiftCertificateImpl.class, certificate.getUidPk(), found -> {
			assertEquals("Ann", found.getRecipientName());
			assertEquals("  ", found.getSenderName());
		});

		remove(GiftCertificateImpl.class, certificate.getUidPk());
		assertFalse(exists(GiftCertificateImpl.class, certificate.getUidPk()));
	}

	@Test
	public void giftCertificateBalanceComesFromItsTransactions() throws IOException, ClassNotFoundException {
		// The certificate is persisted before its transactions, since each transaction refers to
		// it.
		final GiftCertificateImpl certificate = persist(giftCertificate("GC-2", "50.00"));
		transaction(certificate, "authorization", "20.00");
		transaction(certificate, "capture", "20.00");
		transaction(certificate, "adjustment", "-5.00");
		// A capture of 7.00 on a different certificate, GC-3, which must not count toward GC-2's
		// balance.
		transaction(persist(giftCertificate("GC-3", "50.00")), "capture", "7.00");

		final GiftCertificateImpl detached = reload(GiftCertificateImpl.class, certificate.getUidPk(), found -> { });
		// From a 50.00 purchase and its three transactions, the expected balance is 35.00.
		assertEquals(Money.valueOf(new BigDecimal("35.00"), Currency.getInstance("CAD")), detached.retrieveBalanceMoney());

		// The balance must still come out at 35.00 on a copy that has been through serialization.
		final GiftCertificateImpl copy = serializedCopy(detached);
		assertEquals("GC-2", copy.getGiftCertificateCode());
		assertEquals(new BigDecimal("35.00"), copy.retrieveBalanceMoney().getAmount());
	}

	@Test
	public void savedAdvancedSearchQuery() {
		final AdvancedSearchQueryImpl query = new AdvancedSearchQueryImpl();
		query.setName("Red shoes");
		query.setQueryContent("color:red");
		query.setQueryType(AdvancedQueryType.PRODUCT);
		query.setQueryVisibility(QueryVisibility.PUBLIC);
		persist(query);
		// A non-zero query id is expected once the query is stored, and the reload must return the
		// same id.
		assertNotEquals(0, query.getQueryId());

		reload(AdvancedSearchQueryImpl.class, query.getUidPk(), found -> {
			assertEquals("Red shoes", found.getName());
			assertEquals("color:red", found.getQueryContent());
			assertEquals(AdvancedQueryType.PRODUCT, found.getQueryType());
			assertEquals(QueryVisibility.PUBLIC, found.getQueryVisibility());
			assertEquals(query.getQueryId(), found.getQueryId());
		});
		remove(AdvancedSearchQueryImpl.class, query.getUidPk());
		assertFalse(exists(AdvancedSearchQueryImpl.class, query.getUidPk()));
	}
}
