package com.beltavia.domain.catalogview;

/**
 * An option of a catalog view filter, with the number of hits it gives.
 *
 * @param <T> the type of the filter
 */
public interface FilterOption<T> {

	/**
	 * @return the number of hits
	 */
	int getHitsNumber();
}
