/*
 * Sorts regions by country code, after checking that each region and its country code are
 * non-null.
 */
package com.beltavia.domain.misc.impl;

import com.beltavia.base.exception.EpSystemException;
import com.beltavia.domain.shipping.Region;

import java.io.Serializable;
import java.util.Comparator;

/**
 * The implementation of <code>Comparator</code> which compares {@link Region} objects
 * based their code.
 * 
 */
public class RegionCodeComparatorImpl implements Comparator<Region>, Serializable {
	
	private static final long serialVersionUID = 5000000001L;

	@Override
	public int compare(final Region region1, final Region region2) {

		// Both regions are checked before comparing, so the compareTo below never sees a null
		// code.
		vaidateObject(region1);
		vaidateObject(region2);

		String countryCode1 = region1.getCountryCode();
		String countryCode2 = region2.getCountryCode();
		
		// Plain lexicographic String order on country codes; no other region field is used.
		return countryCode1.compareTo(countryCode2);
	}

	/**
	 * Treats a null region and a region with a null country code alike.
	 */
	private void vaidateObject(final Region region) {
		String countryCode = null;
		
		if (region != null) {
			countryCode = region.getCountryCode();
		}
		
		if (countryCode == null) {
			// Throws instead of ordering nulls, so sorting a list with such a region fails.
			throw new EpSystemException("Failed to compare Region object with null countryCode.");
		}
	}
}
