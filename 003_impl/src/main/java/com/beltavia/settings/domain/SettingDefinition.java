package com.beltavia.settings.domain;

import java.util.Date;

/**
 * The definition of a setting: its path, value type and default value.
 */
public interface SettingDefinition {

	/**
	 * @return the path
	 */
	String getPath();

	/**
	 * @return the value type
	 */
	String getValueType();

	/**
	 * @return the default value
	 */
	String getDefaultValue();

	/**
	 * @return the date of the last change
	 */
	Date getLastModifiedDate();
}
