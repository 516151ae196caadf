package com.beltavia.tags.service;

import com.beltavia.tags.domain.TagValueType;

import java.util.List;

/**
 * A service to get Tag Value Types and a implementation plugin data type for Tag Values.
 */
public interface TagValueTypeService {

	/**
	 * Fetch the list of all available tag value types.
	 * 
	 * @return list of tag value types
	 */
	List<TagValueType> getTagValueTypes();

	/**
	 * Get Value Type by it's UID.
	 *
	 * @param uuid UID of the value type
	 * @return value type
	 */
	TagValueType findByGuid(String uuid);
}
