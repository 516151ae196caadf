/*
 * Builds selectable values from the stored allowed values of a value type. Subclasses only convert
 * the stored text through adaptString, and the criteria map is not read here.
 */
package com.beltavia.tags.service.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.beltavia.tags.domain.SelectableValue;
import com.beltavia.tags.domain.TagAllowedValue;
import com.beltavia.tags.domain.TagValueType;
import com.beltavia.tags.domain.impl.SelectableValueImpl;
import com.beltavia.tags.service.SelectableTagValueProvider;

/**
 * Provides the selectable values of a tag from the allowed values of its value type: one per allowed value, in
 * their ordering, named by its description in the locale.
 *
 * @param <T> the Java type of the tag's value
 */
public abstract class AbstractInternalSelectableTagValueProvider<T> implements SelectableTagValueProvider<T> {

	@Override
	public List<SelectableValue<T>> getSelectableValues(final Locale locale, final TagValueType valueType,
			final Map<?, ?> tagDefinitionCriteria) {
		// The set is copied into a list so it can be sorted without touching the value type's own
		// set; values with equal orderings keep the set's iteration order because List.sort is
		// stable.
		final List<TagAllowedValue> allowedValues = new ArrayList<>(valueType.getAllowedValues());
		allowedValues.sort(Comparator.comparingInt(TagAllowedValue::getOrdering));
		final List<SelectableValue<T>> selectableValues = new ArrayList<>(allowedValues.size());
		for (TagAllowedValue allowedValue : allowedValues) {
			// Each value is converted by the subclass and named by its localized description, so
			// allowed values with orderings 2 and 1 come out as the second one first.
			selectableValues.add(new SelectableValueImpl<>(adaptString(allowedValue.getValue()),
					allowedValue.getLocalizedDescription(locale)));
		}
		return selectableValues;
	}

	/**
	 * Turns the stored text of an allowed value into the tag's value type.
	 *
	 * @param stringValue the stored text
	 * @return the value
	 */
	protected abstract T adaptString(String stringValue);
}
