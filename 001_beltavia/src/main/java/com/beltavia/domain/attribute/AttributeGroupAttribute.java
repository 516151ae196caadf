package com.beltavia.domain.attribute;

import com.beltavia.persistence.api.Persistable;

/**
 * The link of an attribute into an attribute group.
 */
public interface AttributeGroupAttribute extends Persistable {

	/**
	 * @return the attribute
	 */
	Attribute getAttribute();

	/**
	 * @param attribute the attribute
	 */
	void setAttribute(Attribute attribute);
}
