package com.beltavia.domain.attribute;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An attribute value that keeps its type and a column per type.
 */
public interface AttributeValueWithType extends AttributeValue, Comparable<AttributeValueWithType> {

	/**
	 * @return the attribute type, or null if none
	 */
	AttributeType getAttributeType();

	/**
	 * @param attributeType the attribute type
	 */
	void setAttributeType(AttributeType attributeType);

	/**
	 * @return the short text value
	 */
	String getShortTextValue();

	/**
	 * @param shortTextValue the short text value
	 */
	void setShortTextValue(String shortTextValue);

	/**
	 * @return the long text value
	 */
	String getLongTextValue();

	/**
	 * @param longTextValue the long text value
	 */
	void setLongTextValue(String longTextValue);

	/**
	 * @return the integer value
	 */
	Integer getIntegerValue();

	/**
	 * @param integerValue the integer value
	 */
	void setIntegerValue(Integer integerValue);

	/**
	 * @return the decimal value
	 */
	BigDecimal getDecimalValue();

	/**
	 * @param decimalValue the decimal value
	 */
	void setDecimalValue(BigDecimal decimalValue);

	/**
	 * @return the boolean value
	 */
	Boolean getBooleanValue();

	/**
	 * @param booleanValue the boolean value
	 */
	void setBooleanValue(Boolean booleanValue);

	/**
	 * @return the date value
	 */
	Date getDateValue();

	/**
	 * @param dateValue the date value
	 */
	void setDateValue(Date dateValue);
}
