package com.beltavia.tags.domain;

import java.util.Locale;

import com.beltavia.persistence.api.Entity;

/**
 * Metadata of a tag: its name, group, description and value type.
 */
public interface TagDefinition extends Entity {

	/**
	 * @return the name
	 */
	String getName();

	/**
	 * @param name the name
	 */
	void setName(String name);

	/**
	 * @return the group
	 */
	TagGroup getGroup();

	/**
	 * @param group the group
	 */
	void setGroup(TagGroup group);

	/**
	 * Gives the display name in the given locale, else the name.
	 *
	 * @param locale the locale
	 * @return the localized name
	 */
	String getLocalizedName(Locale locale);

	/**
	 * @return the description
	 */
	String getDescription();

	/**
	 * @param description the description
	 */
	void setDescription(String description);

	/**
	 * @return the value type
	 */
	TagValueType getValueType();

	/**
	 * @param tagValueType the value type
	 */
	void setValueType(TagValueType tagValueType);
}
