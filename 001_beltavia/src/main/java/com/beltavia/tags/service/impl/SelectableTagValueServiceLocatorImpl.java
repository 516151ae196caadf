package com.beltavia.tags.service.impl;

import com.beltavia.tags.domain.TagValueType;
import com.beltavia.tags.service.SelectableTagValueProvider;
import com.beltavia.tags.service.SelectableTagValueServiceLocator;

import java.util.HashMap;
import java.util.Map;

/**
 * <code>SelectableTagValueServiceLocatorImpl</code> holds collection of provided and provides lookup functionality.
 */
public class SelectableTagValueServiceLocatorImpl implements SelectableTagValueServiceLocator {

	private Map<String, SelectableTagValueProvider<?>> valueProviders = new HashMap<>();

	@SuppressWarnings("unchecked")
	@Override
	public <T> SelectableTagValueProvider<T> getSelectableTagValueProvider(final TagValueType tagValueType) {
		// A null type yields null, the same as an unregistered type, rather than throwing.
		if (null == tagValueType) {
			return null;
		}
		
		// Keyed by the value type's guid. The cast is unchecked, so a mismatched T only fails
		// later, when a value is used.
		return (SelectableTagValueProvider<T>) valueProviders.get(tagValueType.getGuid());
	}

	/**
	 * Sets the value providers.
	 *
	 * @param valueProviders the map wit key value types' UUIDs and values providers
	 */
	public void setValueProviders(final Map<String, SelectableTagValueProvider<?>> valueProviders) {
		// The given map is kept as is, not copied. A null map makes every later lookup throw.
		this.valueProviders = valueProviders;
	}

	/**
	 * Gets the value providers.
	 *
	 * @return valueProviders the map wit key value types' UUIDs and values providers
	 */
	public Map<String, SelectableTagValueProvider<?>> getValueProviders() {
		return valueProviders;
	}

	
	
	
}
