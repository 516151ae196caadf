/*
 * Parses "[CC(S1,S2)]" into a country code and an ordered list of sub-country codes, and toString
 * writes the same form back; fromString overwrites this object and returns it.
 */
package com.beltavia.domain.shipping.impl;

import com.beltavia.domain.shipping.Region;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * A country and some of its sub-countries, read from and written as "[CC(S1,S2)]".
 */
public class RegionImpl implements Region {

	private static final long serialVersionUID = 5000000001L;

	private static final int COUNTRY_CODE_END = 3;

	private String countryCode;

	private final List<String> subCountryCodeList = new ArrayList<String>();

	@Override
	public Region fromString(final String regionString) {
		// Characters 1 and 2 become the country code, so "[CA(AB,BC)]" gives "CA"; a string under
		// three characters throws.
		countryCode = regionString.substring(1, COUNTRY_CODE_END);
		subCountryCodeList.clear();
		final String subCountries = StringUtils.substringBetween(regionString, "(", ")");
		// Missing or empty parentheses leave the list empty, meaning the whole country; blank
		// entries are dropped and the rest trimmed, so "[CA( AB, ,BC)]" gives AB and BC.
		for (String subCountryCode : StringUtils.split(StringUtils.defaultString(subCountries), ',')) {
			if (StringUtils.isNotBlank(subCountryCode)) {
				subCountryCodeList.add(subCountryCode.trim());
			}
		}
		return this;
	}

	@Override
	public String getCountryCode() {
		return countryCode;
	}

	@Override
	public List<String> getSubCountryCodeList() {
		return subCountryCodeList;
	}

	@Override
	public void mergeSubCountryCodeList(final List<String> subCountryCodes) {
		for (String subCountryCode : subCountryCodes) {
			if (!subCountryCodeList.contains(subCountryCode)) {
				subCountryCodeList.add(subCountryCode);
			}
		}
	}

	/**
	 * Writes the region in its string form.
	 *
	 * @return "[CC(S1,S2)]"
	 */
	@Override
	public String toString() {
		return "[" + countryCode + "(" + StringUtils.join(subCountryCodeList, ',') + ")]";
	}
}
