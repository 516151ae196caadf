/*
 * Builds product attribute values: each call returns a new ProductAttributeValueImpl filled by the
 * inherited populateAttributeValue.
 */
package com.beltavia.domain.attribute.impl;

import com.beltavia.domain.attribute.Attribute;
import com.beltavia.domain.attribute.AttributeValue;

/**
 * Creates concrete implementation of product attribute values.
 */
public class ProductAttributeValueFactoryImpl extends AbstractAttributeValueFactoryImpl {
	private static final long serialVersionUID = 670L;

	@Override
	public AttributeValue createAttributeValue(final Attribute attribute, final String localizedAttributeKey) {
		AbstractAttributeValueImpl attributeValue = new ProductAttributeValueImpl();
		// Copies data from the attribute and the localized key into the new value before it is
		// returned.
		populateAttributeValue(attributeValue, attribute, localizedAttributeKey);
		
		return attributeValue;
	}
}
