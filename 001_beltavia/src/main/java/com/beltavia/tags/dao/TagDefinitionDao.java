package com.beltavia.tags.dao;

import com.beltavia.tags.domain.TagDefinition;

/**
 * Stores and removes tag definitions.
 */
public interface TagDefinitionDao {

	/**
	 * Saves a new tag definition or updates a stored one.
	 *
	 * @param tagDefinition the tag definition
	 * @return the stored tag definition
	 */
	TagDefinition saveOrUpdate(TagDefinition tagDefinition);

	/**
	 * Removes a tag definition.
	 *
	 * @param tagDefinition the tag definition
	 */
	void remove(TagDefinition tagDefinition);
}
