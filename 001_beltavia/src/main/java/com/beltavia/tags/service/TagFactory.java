package com.beltavia.tags.service;

import com.beltavia.tags.Tag;
import com.beltavia.tags.domain.TagDefinition;

/**
 * Creates tags.
 * Tag the basic element of a tag consist of the definition and a value.
 */
public interface TagFactory {

	/**
	 * Creates a tag from a definition and a value.
	 * 
	 * @param definition fully describes data that a tag should hold
	 * @param value of a tag
	 * @return Tag
	 */
	Tag createTagFromTagDefinition(TagDefinition definition, String value);

	/**
	 * Creates a tag with the name and value.
	 *
	 * @param name tag name
	 * @param value tag value
	 * @return Tag
	 */
	Tag createTagFromTagName(String name, String value);
	
}
