package com.beltavia.domain.dataimport;

import com.beltavia.persistence.api.Persistable;

/**
 * A key and value of an import notification's metadata.
 */
public interface ImportNotificationMetadata extends Persistable {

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
