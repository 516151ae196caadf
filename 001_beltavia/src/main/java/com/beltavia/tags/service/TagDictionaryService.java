package com.beltavia.tags.service;

import com.beltavia.tags.domain.TagDictionary;

import java.util.List;

/**
 * Service for tag dictionary.
 *
 */
public interface TagDictionaryService {
	
	/**
	 * Save or Update an entity.
	 * 
	 * @param entity an entity to be saved or updated
	 */
	void saveOrUpdate(TagDictionary entity);
	
	/**
	 * Finds tag dictionary by guid.
	 * 
	 * @param guid the guid
	 * @return entity for the guid.
	 */
	TagDictionary findByGuid(String guid);

	/**
	 * Get the list of tag dictionary.
	 * @return List of tag dictionary
	 */
	List<TagDictionary> getTagDictionaries();

	/**
	 * Delete a tag dictionary.
	 * 
	 * @param tagDictionary tag dictionary
	 */
	void delete(TagDictionary tagDictionary);

}
