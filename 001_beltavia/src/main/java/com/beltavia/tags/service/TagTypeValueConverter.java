package com.beltavia.tags.service;

import com.beltavia.tags.domain.TagDefinition;

/**
 * <code>TagTypeValueConverter</code> converts string representation of the value to the proper java type.
 * 
 *
 */
public interface TagTypeValueConverter {

	/**
	 * Converts string using specified tag definition.
	 * 
	 * @param tagDefinition of the tag type
	 * @param stringRepresentation string representation of the java type
	 * @return tag value converted to the java type of the tag
	 */
	Object convertValueTypeToTagJavaType(TagDefinition tagDefinition, String stringRepresentation);
}
