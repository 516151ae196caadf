package com.beltavia.domain.misc;

/**
 * An object with an ordering position.
 */
public interface Orderable {

	/**
	 * @return the ordering position
	 */
	int getOrdering();
}
