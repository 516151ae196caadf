/*
 * Lists the states a change set can be in and converts them to and from their stored names.
 */
package com.beltavia.domain.changeset;

/**
 * The state of a change set.
 */
public enum ChangeSetStateCode {

	/** Open for changes. */
	OPEN,

	/** Locked against changes. */
	LOCKED,

	/** Finalized. */
	FINALIZED;

	/**
	 * @return the name, as stored
	 */
	public String getName() {
		return name();
	}

	/**
	 * Gives the state of a stored name.
	 *
	 * @param name the name
	 * @return the state, or null for a null name
	 */
	public static ChangeSetStateCode getState(final String name) {
		if (name == null) {
			return null;
		}
		// The match is case-sensitive: "LOCKED" gives LOCKED, while "locked" or any unknown name
		// makes valueOf throw IllegalArgumentException.
		return valueOf(name);
	}
}
