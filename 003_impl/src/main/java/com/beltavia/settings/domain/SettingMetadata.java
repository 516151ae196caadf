package com.beltavia.settings.domain;

import com.beltavia.persistence.api.Persistable;

/**
 * A key and value of a setting's metadata.
 */
public interface SettingMetadata extends Persistable {

	/**
	 * @return the key
	 */
	String getKey();

	/**
	 * @param key the key
	 */
	void setKey(String key);

	/**
	 * @return the value
	 */
	String getValue();

	/**
	 * @param value the value
	 */
	void setValue(String value);
}
