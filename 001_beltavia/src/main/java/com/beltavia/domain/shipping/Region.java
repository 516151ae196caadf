package com.beltavia.domain.shipping;

import java.io.Serializable;
import java.util.List;

/**
 * A country and some of its sub-countries, written as "[CC(S1,S2)]": "[CA(AB,BC)]" is Alberta and British
 * Columbia in Canada, "[US()]" the whole United States.
 */
public interface Region extends Serializable {

	/**
	 * Reads a region from its string form.
	 *
	 * @param regionString the string form
	 * @return this region
	 */
	Region fromString(String regionString);

	/**
	 * Gets the country code.
	 *
	 * @return the country code
	 */
	String getCountryCode();

	/**
	 * Gets the sub-country codes.
	 *
	 * @return the codes, empty for the whole country
	 */
	List<String> getSubCountryCodeList();

	/**
	 * Adds the sub-country codes not listed yet.
	 *
	 * @param subCountryCodeList the codes to add
	 */
	void mergeSubCountryCodeList(List<String> subCountryCodeList);
}
