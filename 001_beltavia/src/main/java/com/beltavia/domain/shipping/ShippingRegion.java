package com.beltavia.domain.shipping;

import com.beltavia.domain.customer.Address;
import com.beltavia.persistence.api.Entity;

import java.util.Map;

/**
 * A named shipping region: countries and their sub-countries.
 */
public interface ShippingRegion extends Entity, Comparable<ShippingRegion> {

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	String getName();

	/**
	 * Sets the name.
	 *
	 * @param name the name
	 */
	void setName(String name);

	/**
	 * Gets the regions by country code.
	 *
	 * @return the regions
	 */
	Map<String, Region> getRegionMap();

	/**
	 * Sets the regions by country code.
	 *
	 * @param regionMap the regions
	 */
	void setRegionMap(Map<String, Region> regionMap);

	/**
	 * Tells whether an address lies inside the region.
	 *
	 * @param shippingAddress the address
	 * @return true if it lies inside
	 */
	boolean isInShippingRegion(Address shippingAddress);
}
