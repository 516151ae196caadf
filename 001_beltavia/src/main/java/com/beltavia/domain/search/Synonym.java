package com.beltavia.domain.search;

import com.beltavia.persistence.api.Persistable;

/**
 * Represents a definition of a synonym for a Store.
 */
public interface Synonym extends Persistable, Comparable<Synonym> {

	/**
	 * Get the synonym value.
	 * 
	 * @return the synonym value.
	 */
	String getSynonym();
	
	/**
	 * Set the synonym value to persist.
	 * 
	 * @param synonym the synonym value.
	 */
	void setSynonym(String synonym);
	
}
