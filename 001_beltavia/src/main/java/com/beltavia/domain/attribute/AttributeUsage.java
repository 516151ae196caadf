package com.beltavia.domain.attribute;

/**
 * What an attribute is used for.
 */
public interface AttributeUsage {

	/**
	 * @return the usage id
	 */
	int getValue();
}
