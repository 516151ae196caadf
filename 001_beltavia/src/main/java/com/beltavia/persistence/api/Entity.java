package com.beltavia.persistence.api;

/**
 * A persistable object identified across systems by its GUID.
 */
public interface Entity extends Persistable {

	/**
	 * Gets the globally unique identifier.
	 *
	 * @return the guid
	 */
	@Override
	String getGuid();

	/**
	 * Sets the globally unique identifier.
	 *
	 * @param guid the guid
	 */
	void setGuid(String guid);
}
