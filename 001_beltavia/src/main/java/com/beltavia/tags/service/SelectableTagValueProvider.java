package com.beltavia.tags.service;

import com.beltavia.tags.domain.SelectableValue;
import com.beltavia.tags.domain.TagValueType;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <code>SelectableTagValueProvider</code> retrieves the list of the selectable values that can be used for specifying the condition.
 * Usually implementation is based on the tag value type uuid, though different type uuid can point to the same implementation as well.
 * 
 *
 * @param <VALUE> java type representing the value of the tag (e.g. String, Integer, Address)
 */
public interface SelectableTagValueProvider<VALUE> {

	/**
	 * Get list of selectable values for the tag.
	 * 
	 * @param locale the locale for which selectable values are to be returned
	 * @param valueType the type of the tag
	 * @param tagDefinitionCriteria criteria specified by the user to further narrow down the list of selectable values
	 * @return the list of selectable values for the user
	 */
	List<SelectableValue<VALUE>> getSelectableValues(Locale locale, TagValueType valueType, Map<?, ?> tagDefinitionCriteria);
}
