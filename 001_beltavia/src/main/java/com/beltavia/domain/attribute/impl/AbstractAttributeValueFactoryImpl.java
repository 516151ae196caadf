/*
 * Base class for factories that each build one kind of attribute value. A subclass creates its
 * concrete value in createAttributeValue and can call populateAttributeValue to set the fields
 * that every value shares.
 */
package com.beltavia.domain.attribute.impl;

import java.io.Serializable;

import com.beltavia.domain.attribute.Attribute;
import com.beltavia.domain.attribute.AttributeValue;

/**
 * Creates attribute values of one kind for an attribute and a localized attribute key.
 */
public abstract class AbstractAttributeValueFactoryImpl implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Creates a value for an attribute.
	 *
	 * @param attribute the attribute
	 * @param localizedAttributeKey the localized attribute key
	 * @return the new value
	 */
	public abstract AttributeValue createAttributeValue(Attribute attribute, String localizedAttributeKey);

	/**
	 * Fills a new value with its attribute, the attribute's type and the key.
	 *
	 * @param attributeValue the new value
	 * @param attribute the attribute
	 * @param localizedAttributeKey the localized attribute key
	 */
	protected void populateAttributeValue(final AbstractAttributeValueImpl attributeValue, final Attribute attribute,
			final String localizedAttributeKey) {
		attributeValue.setAttribute(attribute);
		// The value takes whatever type the attribute reports at this moment, including null.
		attributeValue.setAttributeType(attribute.getAttributeType());
		attributeValue.setLocalizedAttributeKey(localizedAttributeKey);
	}
}
