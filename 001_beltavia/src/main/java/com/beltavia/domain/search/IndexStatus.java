/*
 * Names the build states of a search index, each stored as its constant name and read back with
 * valueOf.
 */
package com.beltavia.domain.search;

/**
 * The status of a search index build.
 */
public enum IndexStatus {

	/** The index does not exist. */
	MISSING,

	/** The index is being rebuilt. */
	REBUILD_IN_PROGRESS,

	/** The index is built. */
	COMPLETE;

	/**
	 * @return the value, as stored; {@link #valueOf(String)} reads it back
	 */
	public String getValue() {
		return name();
	}
}
