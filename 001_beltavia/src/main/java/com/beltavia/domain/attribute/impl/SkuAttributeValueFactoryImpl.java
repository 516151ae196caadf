package com.beltavia.domain.attribute.impl;

import com.beltavia.domain.attribute.Attribute;
import com.beltavia.domain.attribute.AttributeValue;

/**
 * Attribute Value Factory.
 */
public class SkuAttributeValueFactoryImpl extends AbstractAttributeValueFactoryImpl {

	private static final long serialVersionUID = 670L;


	/**
	 * Create an empty AttributeValue domain object.
	 * 
	 * @param attribute the attribute
	 * @param localizedAttributeKey the localized attribute key
	 * @return the empty attribute value object
	 */
	@Override
	public AttributeValue createAttributeValue(final Attribute attribute, final String localizedAttributeKey) {
		// Only the concrete type is chosen here. Filling it from the attribute and key is shared
		// with the superclass.
		final SkuAttributeValueImpl attrValue = new SkuAttributeValueImpl();
		populateAttributeValue(attrValue, attribute, localizedAttributeKey);
		return attrValue;

	}

}
