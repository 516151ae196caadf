package com.beltavia.domain.contentspace;

import com.beltavia.persistence.api.Entity;

/**
 * Defines POJO structure for table TCSLOCALEDEPENDANTVALUE.
 */

public interface ParameterLocaleDependantValue extends Entity {
	/**
	 * Set Locale String.
	 * @param loc the locale.
	 */
	void setLocale(String loc);
	
	/**
	 * Get Locale String.
	 * @return the locale.
	 */
	String getLocale();
	
	/**
	 * Set Content for Locale.
	 * @param value the content.
	 */
	void setValue(String value);
	
	/**
	 * Get content for Locale.
	 * @return the content.
	 */
	String getValue();
}
