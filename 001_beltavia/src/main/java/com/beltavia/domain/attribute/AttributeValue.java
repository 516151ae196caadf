package com.beltavia.domain.attribute;

import java.util.List;

import com.beltavia.commons.exception.EpBindException;
import com.beltavia.persistence.api.Persistable;

/**
 * A value of an attribute, kept under a localized attribute key.
 */
public interface AttributeValue extends Persistable {

	/**
	 * @return the attribute
	 */
	Attribute getAttribute();

	/**
	 * @param attribute the attribute
	 */
	void setAttribute(Attribute attribute);

	/**
	 * @return the localized attribute key
	 */
	String getLocalizedAttributeKey();

	/**
	 * @param localizedAttributeKey the localized attribute key
	 */
	void setLocalizedAttributeKey(String localizedAttributeKey);

	/**
	 * @return the value as a string
	 */
	String getStringValue();

	/**
	 * @param stringValue the value as a string
	 * @throws EpBindException if the string does not convert to the attribute type
	 */
	void setStringValue(String stringValue) throws EpBindException;

	/**
	 * @return the typed value
	 */
	Object getValue();

	/**
	 * @param value the typed value
	 */
	void setValue(Object value);

	/**
	 * @return true if a value is set
	 */
	boolean isDefined();

	/**
	 * @return the values of a multi-valued short text
	 */
	List<String> getShortTextMultiValues();

	/**
	 * @param multiValues the values of a multi-valued short text
	 */
	void setShortTextMultiValues(List<String> multiValues);

	/**
	 * @return the short text value
	 */
	String getShortTextValue();

	/**
	 * @return the long text value
	 */
	String getLongTextValue();
}
