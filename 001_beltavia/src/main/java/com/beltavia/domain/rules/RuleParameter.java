package com.beltavia.domain.rules;

/**
 * A key and value parameter of a rule element or rule exception.
 */
public interface RuleParameter {

	/**
	 * Gets the parameter key.
	 *
	 * @return the key
	 */
	String getKey();

	/**
	 * Sets the parameter key.
	 *
	 * @param key the key
	 */
	void setKey(String key);

	/**
	 * Gets the parameter value.
	 *
	 * @return the value
	 */
	String getValue();

	/**
	 * Sets the parameter value.
	 *
	 * @param value the value
	 */
	void setValue(String value);
}
