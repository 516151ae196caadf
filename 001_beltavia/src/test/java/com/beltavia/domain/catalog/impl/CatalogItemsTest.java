/*
 * Exercises three catalog value types against a shared application context that is started once
 * per class. Gift certificates turn a currency code and purchase amount into Money and refuse to
 * display a missing code. Digital assets hide their uid behind an encrypted string. Item
 * configurations go through Jackson to JSON and back. Each test builds its objects with
 * constructors and setters and checks them through getters, so the tests share nothing beyond the
 * context.
 */
package com.beltavia.domain.catalog.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.catalog.ItemConfiguration;
import com.beltavia.domain.catalog.ItemConfigurationMemento.ItemConfigurationId;
import com.beltavia.money.Money;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Gift certificates, digital assets and item configurations.
 */
public class CatalogItemsTest extends ContextTestSupport {

	@BeforeClass
	public static void start() {
		// Starts the shared context once for the whole class, before any test body runs.
		context();
	}

	@Test
	public void giftCertificateGivesAmountAndCodes() {
		GiftCertificateImpl certificate = new GiftCertificateImpl();
		certificate.initialize();
		certificate.setCurrencyCode("CAD");
		// With no amount set yet, the amount reads as zero in the chosen currency rather than as
		// null.
		assertEquals(Money.valueOf(BigDecimal.ZERO, Currency.getInstance("CAD")), certificate.getPurchaseAmountMoney());
		certificate.setPurchaseAmount(new BigDecimal("25.00"));
		assertEquals(new BigDecimal("25.00"), certificate.getPurchaseAmountMoney().getAmount());
		// Both a null code and an empty code must be refused with a message, so the loop tries
		// each in turn on the same certificate.
		for (String code : Arrays.asList(null, "")) {
			certificate.setGiftCertificateCode(code);
			try {
				certificate.displayGiftCertificateCode();
				fail();
			} catch (EpDomainException expected) {
				assertNotNull(expected.getMessage());
			}
		}
		certificate.setGiftCertificateCode("GC12345678");
		assertEquals("GC12345678", certificate.displayGiftCertificateCode());
		// Masking keeps the last four characters and puts one asterisk in place of each earlier
		// character: a ten-character code gives six stars followed by 5678.
		assertEquals("******5678", certificate.displayMaskedGiftCertificateCode());
	}

	/**
	 * Equality follows the guid while either side lacks a uid, and the uid once both have one.
	 * Same guid gives equal; uids 1 and 2 give unequal; uid 1 on both with guids a and b gives
	 * equal.
	 */
	@Test
	public void giftCertificatesEqualByUidOncePersistedElseByGuid() {
		GiftCertificateImpl first = new GiftCertificateImpl();
		GiftCertificateImpl second = new GiftCertificateImpl();
		first.setGuid("a");
		second.setGuid("a");
		assertEquals(first, second);
		first.setUidPk(1);
		assertEquals(first, second);
		second.setUidPk(2);
		assertNotEquals(first, second);
		second.setUidPk(1);
		second.setGuid("b");
		assertEquals(first, second);
	}

	@Test
	public void digitalAssetEncryptsItsUidAndStripsThePath() {
		DigitalAssetImpl asset = new DigitalAssetImpl();
		asset.setUidPk(42);
		String encrypted = asset.getEncryptedUidPk();
		assertNotEquals("42", encrypted);
		// A second call returns the very same String instance, so the encrypted form is worked out
		// once and kept.
		assertSame(encrypted, asset.getEncryptedUidPk());
		asset.setFileName("assets/music/song.mp3");
		// Only the part after the last slash is kept, and a name with no slash comes back
		// unchanged.
		assertEquals("song.mp3", asset.getFileNameWithoutPath());
		asset.setFileName("song.mp3");
		assertEquals("song.mp3", asset.getFileNameWithoutPath());
	}

	@Test
	public void itemConfigurationGoesToJsonAndBack() throws Exception {
		// The mix-in attaches the Jackson mapping to ItemConfigurationImpl, and the serialized
		// form checked below comes from that mapping.
		ObjectMapper mapper = new ObjectMapper().addMixIn(ItemConfigurationImpl.class, ItemConfigurationImplJacksonMixIn.class);
		Map<String, ItemConfiguration> children = new HashMap<>();
		children.put("strap", new ItemConfigurationImpl("strap-1", Collections.<String, ItemConfiguration>emptyMap(), true, "strap"));
		ItemConfiguration watch = new ItemConfigurationImpl("watch-1", children, false, "watch");

		String json = mapper.writeValueAsString(watch);
		// Only the prefix is checked because the children map is written after it: itemId comes
		// first, then skuCode, selected and children.
		assertTrue(json.startsWith("{\"itemId\":\"watch\",\"skuCode\":\"watch-1\",\"selected\":false,\"children\":"));
		ItemConfiguration read = mapper.readValue(json, ItemConfigurationImpl.class);
		assertEquals("watch-1", read.getSkuCode());
		assertFalse(read.isSelected());
		// A path is a list of child keys walked from the root. A one-element path reaches a direct
		// child, and a path through a missing key yields null rather than throwing.
		ItemConfiguration strap = read.getChildByPath(Collections.singletonList("strap"));
		assertTrue(strap instanceof ItemConfigurationImpl);
		assertTrue(strap.isSelected());
		assertEquals("strap-1", strap.getSkuCode());
		assertNull(read.getChildByPath(Arrays.asList("strap", "buckle")));

		ItemConfigurationMementoImpl memento = new ItemConfigurationMementoImpl();
		// The memento's guid is expected to equal the value of the id it was given.
		memento.setId(new ItemConfigurationId("config-1"));
		assertEquals("config-1", memento.getGuid());
		assertEquals("config-1", memento.getId().getValue());
	}
}
