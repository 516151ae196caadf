package com.beltavia.domain.contentspace;

import java.io.Serializable;

/**
 * A parameter of a dynamic content, whose values its users give.
 */
public interface Parameter extends Serializable {

	/**
	 * Sets the id of the parameter.
	 *
	 * @param parameterId the parameter id
	 */
	void setParameterId(String parameterId);

	/**
	 * Sets the description.
	 *
	 * @param description the description
	 */
	void setDescription(String description);

	/**
	 * Sets whether the parameter takes a value per locale.
	 *
	 * @param localizable true for a value per locale
	 */
	void setLocalizable(boolean localizable);

	/**
	 * Tells whether the parameter takes a value per locale.
	 *
	 * @return true for a value per locale
	 */
	boolean isLocalizable();

	/**
	 * Tells whether the parameter must have a value.
	 *
	 * @return true when a value is required
	 */
	boolean isRequired();
}
