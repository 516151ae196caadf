package com.beltavia.domain.misc;

/**
 * An object whose values are held as properties under its property name.
 */
public interface PropertyBased {

	/**
	 * Gets the name of the property holding this object's values.
	 *
	 * @return the property name
	 */
	String getPropertyName();
}
