package com.beltavia.tags.service;

import com.beltavia.tags.domain.SelectableValue;
import com.beltavia.tags.domain.TagValueType;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <code>SelectableTagValueFacade</code> service to get the selectable values.
 * This will identify the appropriate Provider based on the tag value type and 
 * call appropriate method provider.getSelectableValues(locale, valueType, tagDefinitionCriteria).
 * 
 *
 */
public interface SelectableTagValueFacade {

	/**
	 * Gets the selectable values for the tag with specified type.
	 * Method calls this method appropriate value provider to retrieve the list of selectable values. 
	 * 
	 * @param valueType type of the tag
	 * @param locale the locale for which selectable are to be returned
	 * @param tagDefinitionCriteria map of tag definition collected from the previous steps 
	 * @param <T> java type that represents the value of the tag (e.g. String, Double, Address)
	 * @return list of selectable values
	 */
	<T> List<SelectableValue<T>> getSelectableValues(TagValueType valueType, Locale locale, Map<?, ?> tagDefinitionCriteria);
}
