/*
 * Keeps one mutable set of attribute group attribute links and hands it out or replaces it by
 * reference.
 */
package com.beltavia.domain.attribute.impl;

import java.util.HashSet;
import java.util.Set;

import com.beltavia.domain.attribute.AttributeGroup;
import com.beltavia.domain.attribute.AttributeGroupAttribute;

/**
 * A group of attributes over a set of attribute links; the "attributeGroup" bean.
 */
public class AttributeGroupImpl implements AttributeGroup {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Starts as an empty HashSet, so the getter returns null only after the setter is given null.
	 */
	private Set<AttributeGroupAttribute> attributeGroupAttributes = new HashSet<>();

	@Override
	public Set<AttributeGroupAttribute> getAttributeGroupAttributes() {
		return attributeGroupAttributes;
	}

	@Override
	public void setAttributeGroupAttributes(final Set<AttributeGroupAttribute> attributeGroupAttributes) {
		// Stores the caller's set itself, so later changes made through either reference are seen
		// by both.
		this.attributeGroupAttributes = attributeGroupAttributes;
	}
}
