package com.beltavia.tags.service;

import com.beltavia.tags.domain.TagDefinition;

/**
 * The service to manage the definition of the tags.
 */
public interface TagDefinitionService {
	
	/**
	 * Save or update tag definition.
	 * 
	 * @param definition tag definition
	 */
	void saveOrUpdate(TagDefinition definition);
	
	/**
	 * Delete tag definition.
	 * 
	 * @param definition tag definition
	 */
	void delete(TagDefinition definition);
}
