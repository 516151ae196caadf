package com.beltavia.domain.attribute;

import java.io.Serializable;
import java.util.Set;

/**
 * A group of attributes.
 */
public interface AttributeGroup extends Serializable {

	/**
	 * @return the attributes of the group
	 */
	Set<AttributeGroupAttribute> getAttributeGroupAttributes();

	/**
	 * @param attributeGroupAttributes the attributes of the group
	 */
	void setAttributeGroupAttributes(Set<AttributeGroupAttribute> attributeGroupAttributes);
}
