package com.beltavia.base;

/**
 * An object that sets its default values after it is created.
 */
public interface Initializable {

	/**
	 * Sets the default values of a new instance.
	 */
	void initialize();
}
