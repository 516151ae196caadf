package com.beltavia.domain.search;

/**
 * Specifies types of index update.
 */
public enum UpdateType {

	/**
	 * Rebuild the entire index.
	 */
	REBUILD,
	
	/**
	 * Update the index only using the changed data.
	 */
	UPDATE,
	
	/**
	 * Delete the data matching given ids from index.
	 */
	DELETE,
	
	/**
	 * Clear the index.
	 */
	DELETE_ALL,
	
	
}
