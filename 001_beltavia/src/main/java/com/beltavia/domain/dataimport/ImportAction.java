/*
 * Names the two actions an import notification can request; getName returns the constant's name.
 */
package com.beltavia.domain.dataimport;

/**
 * The action an import notification requests.
 */
public enum ImportAction {

	/** Launch the import. */
	LAUNCH_IMPORT,

	/** Cancel the import. */
	CANCEL_IMPORT;

	/**
	 * @return the name, as stored
	 */
	public String getName() {
		return name();
	}
}
