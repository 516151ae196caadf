/*
 * Checks an attribute's type, usage and multi-value settings, that its guid and key are one
 * property, and its sort order by name, then key, then uid. The shared context is loaded first
 * because the usage is looked up as a bean.
 */
package com.beltavia.domain.attribute.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.attribute.Attribute;
import com.beltavia.domain.attribute.AttributeMultiValueType;
import com.beltavia.domain.attribute.AttributeType;

/**
 * Attribute definitions: type, usage, multi-value flag and ordering.
 */
public class AttributeTest extends ContextTestSupport {

	@BeforeClass
	public static void start() {
		context();
	}

	private static AttributeImpl attribute(final String name, final String key, final long uidPk) {
		AttributeImpl attribute = new AttributeImpl();
		attribute.setName(name);
		attribute.setKey(key);
		attribute.setUidPk(uidPk);
		return attribute;
	}

	@Test
	public void typeUsageAndMultiValueFlag() {
		AttributeImpl attribute = attribute("Color", "color", 1);
		assertNull(attribute.getAttributeType());
		attribute.setAttributeType(AttributeType.valueOf(10));
		assertEquals(10, attribute.getAttributeType().getTypeId());
		attribute.setAttributeType(null);
		assertNull(attribute.getAttributeType());

		assertNull(attribute.getAttributeUsage());
		// Usage 2 comes from the attributeUsage bean, which needs the loaded context.
		attribute.setAttributeUsage(((AttributeUsageImpl) bean("attributeUsage")).getAttributeUsageById(2));
		assertEquals(2, attribute.getAttributeUsage().getValue());
		attribute.setAttributeUsage(null);
		assertNull(attribute.getAttributeUsage());

		assertFalse(attribute.isMultiValueEnabled());
		attribute.setMultiValueType(AttributeMultiValueType.createAttributeMultiValueType(1));
		assertTrue(attribute.isMultiValueEnabled());
		// The test expects that clearing the multi-value type with null leaves the attribute
		// reported as multi-valued.
		attribute.setMultiValueType(null);
		assertTrue(attribute.isMultiValueEnabled());
		// Building a type from SINGLE_VALUE's ordinal gives back that same constant.
		assertSame(AttributeMultiValueType.SINGLE_VALUE,
				AttributeMultiValueType.createAttributeMultiValueType(AttributeMultiValueType.SINGLE_VALUE.getOrdinal()));

		// A guid set here is read back through the key.
		attribute.setGuid("size");
		assertEquals("size", attribute.getKey());
	}

	@Test
	public void ordersByNameThenKeyThenUid() {
		Attribute first = attribute("Color", "a", 2);
		Attribute second = attribute("Color", "b", 1);
		Attribute third = attribute("Color", "b", 3);
		Attribute fourth = attribute("Size", "a", 0);
		// Added in reverse order so that the sort must reorder all four.
		List<Attribute> attributes = new ArrayList<>(Arrays.asList(fourth, third, second, first));
		Collections.sort(attributes);
		List<Long> uids = new ArrayList<>();
		for (Attribute attribute : attributes) {
			uids.add(attribute.getUidPk());
		}
		// The name decides first, so Size/a/0 sorts last despite its key; the two Color/b entries
		// fall back to the uid, so 1 comes before 3.
		assertEquals(Arrays.asList(2L, 1L, 3L, 0L), uids);
	}
}
