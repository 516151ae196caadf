/*
 * Lists the processing states of an import notification; getName returns the enum constant's name.
 */
package com.beltavia.domain.dataimport;

/**
 * The state of an import notification.
 */
public enum ImportNotificationState {

	/** Not yet processed. */
	NEW,

	/** Being processed. */
	IN_PROCESS,

	/** Processed. */
	PROCESSED;

	/**
	 * @return the name, as stored
	 */
	public String getName() {
		return name();
	}
}
