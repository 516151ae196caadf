package com.beltavia.tags.service;

import com.beltavia.tags.domain.TagGroup;

import java.util.List;

/**
 * Service for tag group.
 *
 */
public interface TagGroupService {
	
	/**
	 * Save or Update an entity.
	 * 
	 * @param entity an entity to be saved or updated
	 */
	void saveOrUpdate(TagGroup entity);
	
	/**
	 * Finds tag group by guid.
	 * 
	 * @param guid the guid
	 * @return entity for the guid.
	 */
	TagGroup findByGuid(String guid);

	/**
	 * Get the list of tag group.
	 * @return List of tag group
	 */
	List<TagGroup> getTagGroups();

	/**
	 * Delete a tag group.
	 * 
	 * @param tagGroup tag group
	 */
	void delete(TagGroup tagGroup);
	
}
