package com.beltavia.settings.domain;

import java.util.Date;

/**
 * The value of a setting in a context, falling back to its definition's default.
 */
public interface SettingValue {

	/**
	 * @return the unique id
	 */
	long getUidPk();

	/**
	 * @param uidPk the unique id
	 */
	void setUidPk(long uidPk);

	/**
	 * @return whether the value is stored
	 */
	boolean isPersisted();

	/**
	 * @return the context
	 */
	String getContext();

	/**
	 * @param context the context
	 */
	void setContext(String context);

	/**
	 * @return the value, else the definition's default value
	 */
	String getValue();

	/**
	 * @param value the value
	 */
	void setValue(String value);

	/**
	 * @return whether the value is "true"
	 */
	boolean getBooleanValue();

	/**
	 * @param value the value
	 */
	void setBooleanValue(boolean value);

	/**
	 * @return the value as an integer, 0 when it is not one
	 */
	int getIntegerValue();

	/**
	 * @param value the value
	 */
	void setIntegerValue(int value);

	/**
	 * @return the date of the last change, else the definition's
	 */
	Date getLastModifiedDate();

	/**
	 * @return the definition's default value
	 */
	String getDefaultValue();

	/**
	 * @return the definition's path
	 */
	String getPath();

	/**
	 * @return the definition's value type
	 */
	String getValueType();
}
