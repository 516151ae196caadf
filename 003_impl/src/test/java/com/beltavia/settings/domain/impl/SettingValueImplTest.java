/*
 * Exercises SettingValueImpl in memory. A value with no text of its own reads its text, number,
 * path, type and last-modified date from its SettingDefinitionImpl. The test then walks through
 * setting, converting and clearing the value. A Spring context from beltavia-context.xml starts
 * once before the tests and closes after them.
 */
package com.beltavia.settings.domain.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SettingValueImplTest {

	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("beltavia-context.xml");
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Test
	public void valuesFallBackToTheirDefinition() {
		final SettingDefinitionImpl definition = new SettingDefinitionImpl();
		definition.setPath("COMMERCE/SYSTEM/pageSize");
		definition.setValueType("Integer");
		definition.setDefaultValue("20");
		definition.setLastModifiedDate(new Date(1000L));
		final SettingValueImpl value = new SettingValueImpl();
		value.setSettingDefinition(definition);
		value.setContext("STORE1");

		// With no value of its own, getValue returns the definition's default 20, which
		// getIntegerValue parses to 20.
		assertEquals("20", value.getValue());
		assertEquals(20, value.getIntegerValue());
		assertEquals("COMMERCE/SYSTEM/pageSize", value.getPath());
		assertEquals("Integer", value.getValueType());
		assertEquals(new Date(1000L), value.getLastModifiedDate());
		// The uid is still zero here, and isPersisted reports false.
		assertFalse(value.isPersisted());
		value.setLastModifiedDateInternal(new Date(2000L));
		assertEquals("the row's own date wins", new Date(2000L), value.getLastModifiedDate());

		value.setIntegerValue(50);
		assertEquals("a set value replaces the cached default", "50", value.getValue());
		value.setValue("fifty");
		assertEquals("0 for a non-number", 0, value.getIntegerValue());
		value.setBooleanValue(true);
		assertTrue(value.getBooleanValue());
		value.setValue("TRUE");
		assertFalse("only \"true\" is true", value.getBooleanValue());
		value.setValue(null);
		assertEquals("20", value.getValue());

		definition.setDefaultValue(null);
		// Once the default is cleared as well, nothing is left to fall back to, so getValue
		// returns null.
		value.setValue(null);
		assertNull(value.getValue());
		// Any non-zero uid, such as 4, makes isPersisted report true.
		value.setUidPk(4);
		assertTrue(value.isPersisted());
	}
}
