/*
 * Exercises the attribute value classes through setStringValue and getStringValue. It covers typed
 * conversion for each attribute type, multi-valued short text kept as CSV in the long text, the
 * bind exception each bad text raises, and defined checks and ordering. The helpers give each
 * value an attribute of the given type id and set the same type on the value itself.
 */
package com.beltavia.domain.attribute.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.commons.exception.EpBigDecimalBindException;
import com.beltavia.commons.exception.EpBindException;
import com.beltavia.commons.exception.EpBooleanBindException;
import com.beltavia.commons.exception.EpDateBindException;
import com.beltavia.commons.exception.EpIntBindException;
import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.attribute.AttributeMultiValueType;
import com.beltavia.domain.attribute.AttributeType;

/**
 * Attribute values to and from strings, through the four value classes and the two factories.
 */
public class AttributeValueTest extends ContextTestSupport {

	@BeforeClass
	public static void start() {
		context();
	}

	/**
	 * The key is "key" plus the type id, so each test attribute gets its own key, e.g. "key3".
	 */
	private static AttributeImpl attribute(final int typeId) {
		AttributeImpl attribute = new AttributeImpl();
		attribute.setKey("key" + typeId);
		attribute.setAttributeType(AttributeType.valueOf(typeId));
		return attribute;
	}

	private static AbstractAttributeValueImpl value(final AbstractAttributeValueImpl value, final int typeId) {
		value.setAttribute(attribute(typeId));
		value.setAttributeType(AttributeType.valueOf(typeId));
		return value;
	}

	/**
	 * Sets the text, checks the typed value it became, then checks that the text reads back
	 * unchanged.
	 */
	private static void roundTrip(final AbstractAttributeValueImpl value, final String text, final Object typed) {
		value.setStringValue(text);
		assertEquals(typed, value.getValue());
		assertEquals(text, value.getStringValue());
	}

	@Test
	public void factoriesCreateValuesThatConvertEveryType() {
		AbstractAttributeValueImpl product = (AbstractAttributeValueImpl) new ProductAttributeValueFactoryImpl()
				.createAttributeValue(attribute(3), "key3_en");
		assertTrue(product instanceof ProductAttributeValueImpl);
		assertEquals("key3_en", product.getLocalizedAttributeKey());
		assertSame(AttributeType.valueOf(3), product.getAttributeType());
		// With type 3, "42" becomes the Integer 42.
		roundTrip(product, "42", 42);
		AbstractAttributeValueImpl sku = (AbstractAttributeValueImpl) new SkuAttributeValueFactoryImpl()
				.createAttributeValue(attribute(4), "key4");
		assertTrue(sku instanceof SkuAttributeValueImpl);
		// BigDecimal equality includes the scale, so "12.50" must keep two decimals; "12.5" would
		// not match.
		roundTrip(sku, "12.50", new BigDecimal("12.50"));

		roundTrip(value(new CustomerProfileValueImpl(), 1), "short", "short");
		roundTrip(value(new CustomerProfileValueImpl(), 2), "long text", "long text");
		roundTrip(value(new TransientAttributeValueImpl(), 5), "true", Boolean.TRUE);
		roundTrip(value(new TransientAttributeValueImpl(), 7), "seven", "seven");
		roundTrip(value(new TransientAttributeValueImpl(), 8), "eight", "eight");
		AbstractAttributeValueImpl date = value(new ProductAttributeValueImpl(), 9);
		// Only the text is checked here, and the leap day 2024-02-29 must survive the round trip.
		date.setStringValue("2024-02-29 00:00:00");
		assertEquals("2024-02-29 00:00:00", date.getStringValue());
		AbstractAttributeValueImpl dateTime = value(new SkuAttributeValueImpl(), 10);
		dateTime.setStringValue("2024-02-29 13:45:10");
		assertEquals("2024-02-29 13:45:10", dateTime.getStringValue());
	}

	@Test
	public void multiValuedShortTextIsAListKeptInTheLongText() {
		AbstractAttributeValueImpl value = value(new ProductAttributeValueImpl(), 1);
		value.getAttribute().setMultiValueType(AttributeMultiValueType.createAttributeMultiValueType(1));
		// The quotes keep the comma in "blue, dark" inside one entry; the whole text goes to the
		// long text, and the single short text stays null.
		value.setStringValue("red,\"blue, dark\",green");
		assertEquals(Arrays.asList("red", "blue, dark", "green"), value.getShortTextMultiValues());
		assertNull(value.getShortTextValue());
		assertEquals("red,\"blue, dark\",green", value.getLongTextValue());
		value.setShortTextMultiValues(Arrays.asList("one", "two"));
		// A list written back gives its entries joined by commas, here "one,two".
		assertEquals("one,two", value.getStringValue());
		value.setStringValue(null);
		// A null text gives an empty list, not null.
		assertTrue(value.getShortTextMultiValues().isEmpty());
	}

	@Test
	public void badStringsFailWithTheMatchingBindException() {
		assertBindFails(3, "x", EpIntBindException.class);
		assertBindFails(4, "1.2.3", EpBigDecimalBindException.class);
		assertBindFails(5, "yes", EpBooleanBindException.class);
		assertBindFails(9, "29.02.2024", EpDateBindException.class);
	}

	/**
	 * fail() throws an AssertionError, not an EpBindException, so a text that binds without error
	 * escapes the catch and fails the test.
	 */
	private static void assertBindFails(final int typeId, final String text, final Class<? extends EpBindException> expected) {
		try {
			value(new ProductAttributeValueImpl(), typeId).setStringValue(text);
			fail();
		} catch (EpBindException e) {
			assertEquals(expected, e.getClass());
		}
	}

	@Test
	public void unsetDecimalGivesNullThatGoesBackIn() {
		AbstractAttributeValueImpl value = value(new SkuAttributeValueImpl(), 4);
		assertNull(value.getStringValue());
		// Feeding the null text back in must not throw, and the value stays undefined.
		value.setStringValue(value.getStringValue());
		assertNull(value.getDecimalValue());
		assertFalse(value.isDefined());
	}

	@Test
	public void definedAndOrderedByTypedValue() {
		AbstractAttributeValueImpl blank = value(new ProductAttributeValueImpl(), 1);
		// Whitespace alone does not count as defined.
		blank.setStringValue("   ");
		assertFalse(blank.isDefined());
		AbstractAttributeValueImpl two = value(new ProductAttributeValueImpl(), 3);
		two.setStringValue("2");
		AbstractAttributeValueImpl ten = value(new ProductAttributeValueImpl(), 3);
		ten.setStringValue("10");
		assertTrue(two.isDefined());
		// The values compare as numbers, so 2 comes before 10, whereas as text "10" would come
		// first.
		assertTrue(two.compareTo(ten) < 0);
		try {
			two.compareTo(blank);
			fail();
		} catch (EpDomainException expected) {
			// A short text value and an integer value can't be compared.
			assertEquals("Must have the same attribute type!", expected.getMessage());
		}
		AbstractAttributeValueImpl flag = value(new ProductAttributeValueImpl(), 5);
		try {
			// Type 5 values refuse comparison, even with themselves.
			flag.compareTo(flag);
			fail();
		} catch (EpDomainException expected) {
			assertEquals("Not implemented", expected.getMessage());
		}
	}
}
