package com.beltavia.domain.contentspace;

import com.beltavia.persistence.api.Entity;

import java.util.Map;

/**
 * Defines POJO structure for table TCSPARAMETERVALUE.
 */

public interface ParameterValue extends Entity {

	/**
	 * Set Parameter.
	 * @param parameter sets a parameter template.
	 */
	void setParameter(Parameter parameter);

	/**
	 * Get the Parameter.
	 * @return the parameter.
	 */
	Parameter getParameter();

	/**
	 * Add a value, locale pair to the Map.
	 * @param value the value.
	 * @param locale the locale.
	 */
	void setValue(String value, String locale);

	/**
	 * Get the value based on Locale.
	 * @param locale the locale to obtain the value.
	 * @return the content.
	 */
	String getValue(String locale);

	/**
	 * Get the map of Locale-specific content.
	 * @return the entire map.
	 */
	Map<String, ParameterLocaleDependantValue> getValues();

	/**
	 * Get Parameter Name.
	 * @return parameterName
	 */
	String getParameterName();
	
	/**
	 * Set the parameter name.
	 * @param name the parameter name.
	 */
	void setParameterName(String name);
	
	/**
	 * Set localizable.
	 * @param localizable is localizable.
	 */
	void setLocalizable(boolean localizable);
	
	/**
	 * Get localizable.
	 * @return whether the value is localizable.
	 */
	boolean isLocalizable();

	/**
	 * Get Parameter Description.
	 * @return parameterDescription
	 */
	String getDescription();
	
	/**
	 * Set description.
	 * @param description the parameter description.
	 */
	void setDescription(String description);
}
