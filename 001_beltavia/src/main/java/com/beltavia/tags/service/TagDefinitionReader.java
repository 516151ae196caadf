package com.beltavia.tags.service;

import com.beltavia.tags.domain.TagDefinition;

import java.util.List;

/**
 * A {@link TagDefinition} reader.
 */
public interface TagDefinitionReader {
	/**
	 * Get the list of all available tags.
	 * 
	 * @return list of available tags
	 */
	List<TagDefinition> getTagDefinitions();

	/**
	 * Gets tag definition.
	 * 
	 * @param guid of the tag definition
	 * @return tag definition for guid
	 */
	TagDefinition findByGuid(String guid);
	
	/**
	 * Get {@link TagDefinition} by its name.
	 * @param name name of the tag
	 * 
	 * @return the {@link TagDefinition} or <code>null</code> if specified tag definition name does not exist
	 */
	TagDefinition findByName(String name);
}
