/*
 * Checks the selectableTagValueServiceLocator bean. It picks a SelectableTagValueProvider from a
 * TagValueTypeImpl and returns null when the type has no provider. The provider lists the type's
 * allowed values as value and name pairs in a fixed order, with names localized for the requested
 * locale.
 */
package com.beltavia.tags.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Locale;

import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.tags.domain.SelectableValue;
import com.beltavia.tags.domain.impl.TagAllowedValueImpl;
import com.beltavia.tags.domain.impl.TagValueTypeImpl;
import com.beltavia.tags.service.SelectableTagValueProvider;
import com.beltavia.tags.service.SelectableTagValueServiceLocator;

public class SelectableTagValuesTest extends ContextTestSupport {

	@Test
	public void selectableValuesComeFromTheProviderOfTheType() {
		final TagValueTypeImpl text = new TagValueTypeImpl();
		text.setGuid("text");
		// The second argument orders the values: F with 1 comes before M with 2, although F is
		// added later.
		final TagAllowedValueImpl male = new TagAllowedValueImpl("M", 2);
		male.setDescription("Male");
		male.getLocalizedProperties().setValue("tagAllowedValueDescription", Locale.FRENCH, "Homme");
		final TagAllowedValueImpl female = new TagAllowedValueImpl("F", 1);
		female.setDescription("Female");
		text.addAllowedValue(male);
		text.addAllowedValue(female);

		final SelectableTagValueServiceLocator locator = bean("selectableTagValueServiceLocator");
		final SelectableTagValueProvider<String> provider = locator.getSelectableTagValueProvider(text);
		final List<SelectableValue<String>> values = provider.getSelectableValues(Locale.FRENCH, text, null);

		assertEquals(2, values.size());
		assertEquals("F", values.get(0).getValue());
		// F has no French text, so its name falls back to the plain description.
		assertEquals("Female", values.get(0).getName());
		assertEquals("M", values.get(1).getValue());
		// M has French text, so its name is Homme rather than Male.
		assertEquals("Homme", values.get(1).getName());

		final TagValueTypeImpl other = new TagValueTypeImpl();
		other.setGuid("other");
		// The guid other has no provider, so the locator returns null. A null type also gives
		// null.
		assertNull(locator.getSelectableTagValueProvider(other));
		assertNull(locator.getSelectableTagValueProvider(null));
	}
}
