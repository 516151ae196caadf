/*
 * Tests the tag domain classes. TagDictionaryImpl and TagGroupImpl hold TagDefinitionImpl entries.
 * Definitions, groups and allowed values pick a localized display text for a locale, or fall back
 * to a plain field.
 */
package com.beltavia.tags.domain.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.misc.impl.TagAllowedValueLocalizedPropertyValueImpl;

public class TagsTest extends ContextTestSupport {

	@BeforeClass
	public static void start() {
		context();
	}

	private static TagDefinitionImpl definition(final String guid, final String name) {
		final TagDefinitionImpl definition = new TagDefinitionImpl();
		definition.setGuid(guid);
		definition.setName(name);
		return definition;
	}

	@Test
	public void dictionariesAndGroupsHoldDefinitions() {
		final TagDefinitionImpl age = definition("AGE", "age");
		final TagDictionaryImpl dictionary = new TagDictionaryImpl();
		dictionary.addTagDefinition(age);
		// A second definition with guid AGE does not grow the dictionary, so entries are matched
		// by guid.
		dictionary.addTagDefinition(definition("AGE", "same guid"));
		assertEquals(1, dictionary.getTagDefinitions().size());
		dictionary.removeTagDefinition(age);
		assertTrue(dictionary.getTagDefinitions().isEmpty());
		// Two definitions with a null guid are both kept, unlike the two AGE entries above.
		dictionary.addTagDefinition(definition(null, "first"));
		dictionary.addTagDefinition(definition(null, "second"));
		assertEquals("definitions without a guid are told apart", 2, dictionary.getTagDefinitions().size());
		// Two fresh instances each of four classes, none of them given a guid, are all unequal, so
		// the set keeps all 8.
		assertEquals(8, new HashSet<>(Arrays.asList(new TagGroupImpl(), new TagGroupImpl(), new TagDictionaryImpl(),
				new TagDictionaryImpl(), new ConditionalExpressionImpl(), new ConditionalExpressionImpl(), new TagValueTypeImpl(),
				new TagValueTypeImpl())).size());

		final TagGroupImpl group = new TagGroupImpl();
		group.setGuid("CUSTOMER");
		group.addTagDefinition(age);
		// Adding a definition to a group also sets the definition's back-reference to that group.
		assertSame(group, age.getGroup());
		assertTrue(group.getTagDefinitions().contains(age));
	}

	@Test
	public void localizedNamesFallBackToTheirDefaults() {
		final TagDefinitionImpl age = definition("AGE", "age");
		age.getLocalizedProperties().setValue("tagDefinitionDisplayName", Locale.ENGLISH, "Age");
		assertEquals("Age", age.getLocalizedName(Locale.ENGLISH));
		// CANADA does not fall back to the ENGLISH text. It falls back to the plain name, as a
		// null locale does.
		assertEquals("no fallback to a broader locale", "age", age.getLocalizedName(Locale.CANADA));
		assertEquals("age", age.getLocalizedName(null));

		final TagGroupImpl group = new TagGroupImpl();
		group.setGuid("CUSTOMER");
		group.getLocalizedProperties().setValue("tagGroupDisplayName", Locale.GERMAN, "Kunde");
		assertEquals("Kunde", group.getLocalizedGroupName(Locale.GERMAN));
		// A group with no text for the locale falls back to its guid, not to another locale's
		// text.
		assertEquals("CUSTOMER", group.getLocalizedGroupName(Locale.FRENCH));

		final TagAllowedValueImpl value = new TagAllowedValueImpl("M");
		value.setDescription("Male");
		value.getLocalizedProperties().setValue("tagAllowedValueDescription", Locale.FRENCH, " ");
		// Text of only whitespace counts as missing, so the plain description is returned.
		assertEquals("a blank localized text falls back", "Male", value.getLocalizedDescription(Locale.FRENCH));
		// Values stored in the localized map are of the allowed-value-specific class.
		assertEquals(TagAllowedValueLocalizedPropertyValueImpl.class,
				value.getLocalizedPropertiesMap().values().iterator().next().getClass());
	}
}
