package com.beltavia.tags.domain;

import java.util.Set;

import com.beltavia.persistence.api.Entity;

/**
 * A dictionary of tag definitions serving one purpose.
 */
public interface TagDictionary extends Entity {

	/**
	 * @return the name
	 */
	String getName();

	/**
	 * @param name the name
	 */
	void setName(String name);

	/**
	 * @return the purpose
	 */
	String getPurpose();

	/**
	 * @param purpose the purpose
	 */
	void setPurpose(String purpose);

	/**
	 * @return the tag definitions
	 */
	Set<TagDefinition> getTagDefinitions();

	/**
	 * @param tagDefinition the definition to add
	 */
	void addTagDefinition(TagDefinition tagDefinition);

	/**
	 * @param tagDefinition the definition to remove
	 */
	void removeTagDefinition(TagDefinition tagDefinition);
}
