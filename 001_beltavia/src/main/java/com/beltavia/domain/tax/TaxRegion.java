package com.beltavia.domain.tax;

/**
 * A region of a tax category.
 */
public interface TaxRegion {

	/**
	 * Gets the region name.
	 *
	 * @return the name
	 */
	String getRegionName();
}
