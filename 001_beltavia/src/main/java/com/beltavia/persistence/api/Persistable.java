package com.beltavia.persistence.api;

import java.io.Serializable;

/**
 * An object that can be persisted, identified by its unique id (uidPk).
 */
public interface Persistable extends Serializable {

	/**
	 * Gets the unique identifier for this domain model object.
	 *
	 * @return the unique identifier
	 */
	long getUidPk();

	/**
	 * Sets the unique identifier for this domain model object.
	 *
	 * @param uidPk the new unique identifier
	 */
	void setUidPk(long uidPk);

	/**
	 * Gets the globally unique identifier of this object.
	 *
	 * @return the guid, or null when the object has none
	 */
	String getGuid();

	/**
	 * Tells whether this object has been persisted, i.e. has a unique id.
	 *
	 * @return true once persisted
	 */
	boolean isPersisted();
}
