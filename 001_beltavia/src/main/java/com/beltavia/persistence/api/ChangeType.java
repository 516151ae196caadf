/*
 * Lists the three kinds of change and maps each one to and from its stored name, which is the
 * constant's own name.
 */
package com.beltavia.persistence.api;

/**
 * The kind of change made to persisted data.
 */
public enum ChangeType {

	/** An object was created. */
	CREATE,

	/** An object was updated. */
	UPDATE,

	/** An object was deleted. */
	DELETE;

	/**
	 * @return the name, as stored
	 */
	public String getName() {
		return name();
	}

	/**
	 * Gives the change type of a stored name.
	 *
	 * @param name the name
	 * @return the change type, or null for a null name
	 */
	public static ChangeType getChangeType(final String name) {
		if (name == null) {
			return null;
		}
		// The lookup is case-sensitive, and an unknown name throws IllegalArgumentException rather
		// than returning null.
		return valueOf(name);
	}
}
