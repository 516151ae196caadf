package com.beltavia.tags.service;

import com.beltavia.tags.domain.TagValueType;

/**
 * <code>SelectableTagValueServiceLocator</code> provides the appropriate provider for specified tag value type, 
 * based on the tag value type UUID.
 * 
 * 
 */
public interface SelectableTagValueServiceLocator {

	/**
	 * Provides provider for specified value type.
	 * 
	 * @param valueType the tag value type for which appropriate provider should be provided
	 * @param <T> java type representing value of the tag (e.g. String, Double, Address)
	 * @return the result SelectableTagValueProvider based on specified value type UUID
	 */
	<T> SelectableTagValueProvider<T> getSelectableTagValueProvider(TagValueType valueType);
}
