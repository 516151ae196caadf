package com.beltavia.tags.domain;

import com.beltavia.persistence.api.Entity;

/**
 * A condition on tags, held as a condition string of a tag dictionary.
 */
public interface ConditionalExpression extends Entity {

	/**
	 * @return whether the condition is named (kept for reuse)
	 */
	boolean isNamed();

	/**
	 * @param named whether the condition is named
	 */
	void setNamed(boolean named);

	/**
	 * @return the name
	 */
	String getName();

	/**
	 * @param name the name
	 */
	void setName(String name);

	/**
	 * @return the description
	 */
	String getDescription();

	/**
	 * @param description the description
	 */
	void setDescription(String description);

	/**
	 * @return the condition string
	 */
	String getConditionString();

	/**
	 * @param conditionString the condition string
	 */
	void setConditionString(String conditionString);

	/**
	 * @return the guid of the tag dictionary the condition belongs to
	 */
	String getTagDictionaryGuid();

	/**
	 * @param tagDictionaryGuid the guid of the tag dictionary the condition belongs to
	 */
	void setTagDictionaryGuid(String tagDictionaryGuid);
}
