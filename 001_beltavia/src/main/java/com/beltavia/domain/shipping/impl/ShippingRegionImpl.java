package com.beltavia.domain.shipping.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.customer.Address;
import com.beltavia.domain.impl.AbstractLegacyEntityImpl;
import com.beltavia.domain.shipping.Region;
import com.beltavia.domain.shipping.ShippingRegion;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;

/**
 * Shipping region implementation.
 */
@Entity
@Table(name = ShippingRegionImpl.TABLE_NAME)
@DataCache(enabled = true)
public class ShippingRegionImpl extends AbstractLegacyEntityImpl
                                implements ShippingRegion {

	private static final long serialVersionUID = 5000000001L;
	/**
	 * Each match is one bracketed group whose first two characters are uppercase letters and which
	 * contains no nested brackets; text between groups is ignored.
	 */
	private static final Pattern REGION_LIST_PATTERN = Pattern.compile("(\\[[A-Z]{2}[^\\[\\]]*])");
	
	/**
	 * Table name.
	 */
	public static final String TABLE_NAME = "TSHIPPINGREGION";

	private String name;
	private String regionStr;
	private Map<String, Region> regionMap;
	private long uidPk;
	private String guid;

	/**
	 * Gets the name of the <code>ShippingRegion</code>.
	 * 
	 * @return the name of the <code>ShippingRegion</code>.
	 */
	@Override
	@Basic
	@Column(name = "NAME")
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of the <code>ShippingRegion</code>.
	 * 
	 * @param name the name of the <code>ShippingRegion</code>.
	 */
	@Override
	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * Gets the region string of the <code>ShippingRegion</code>.
	 * 
	 * @return the region string of the <code>ShippingRegion</code>.
	 */
	@Basic
	@Column(name = "REGION_STR")
	public String getRegionStr() {
		return this.regionStr;
	}

	/**
	 * Sets the region string of the <code>ShippingRegion</code>.
	 * 
	 * @param regionStr the region string.
	 */
	public void setRegionStr(final String regionStr) {
		this.regionStr = regionStr;
	}

	/**
	 * Gets a region map from the region string.
	 * 
	 * @return the region map
	 */
	@Override
	@Transient
	public Map<String, Region> getRegionMap() {
		// The map is parsed once and cached, so a later setRegionStr call does not rebuild it. The
		// region string must be set before the first call, or the matcher gets null.
		if (regionMap == null) {
			regionMap = new HashMap<String, Region>();
			Matcher regionListMatch = REGION_LIST_PATTERN.matcher(getRegionStr());
			while (regionListMatch.find()) {
				// A fresh bean is fetched for every group, because each one is either stored in
				// the map or merged away.
				Region region = (Region) getBean("region");
				region.fromString(regionListMatch.group());

				// merge the sub-country codes into an existing region for the same country
				Region existingRegion = regionMap.get(region.getCountryCode());
				// Several groups for the same country collapse into the first one, which takes the
				// sub-country codes of the later ones.
				if (existingRegion == null) {
					regionMap.put(region.getCountryCode(), region);
				} else {
					existingRegion.mergeSubCountryCodeList(region.getSubCountryCodeList());
				}
			}
		}
		return regionMap;
	}

	/**
	 * Sets a region map. Regenerates the region string as well.
	 * 
	 * @param regionMap the region map
	 */
	@Override
	public void setRegionMap(final Map<String, Region> regionMap) {
		// The given map is kept as passed and is what getRegionMap returns from now on; a null map
		// fails on the loop below.
		this.regionMap = regionMap;
		
		// reconstruct the region string
		StringBuilder regionStr = new StringBuilder();
		// The string is each region's own text joined in the map's key order, which a HashMap does
		// not fix.
		for (String countryCode : regionMap.keySet()) {
			Region region = this.regionMap.get(countryCode);
			regionStr.append(region);
		}
		this.setRegionStr(regionStr.toString());
	}
	
	/**
	 * Checks to see if the shipping address is in the shipping region.
	 * 
	 * @param shippingAddress the shipping address
	 * @return true if the shipping address is in the shipping region, false otherwise
	 * @throws com.beltavia.domain.EpDomainException if the shipping address is missing 
	 *         subcountry information, e.g. shipping address does not have a state for US shipping addresses, etc.
	 */
	@Override
	public boolean isInShippingRegion(final Address shippingAddress) {
		// Stays false when no region country equals the address country.
		boolean isInRegion = false;
		
        for (String countryCode : this.getRegionMap().keySet()) {
			// The country match is an exact, case-sensitive string comparison.
			if (shippingAddress.getCountry().equals(countryCode)) {

				Region region = this.getRegionMap().get(countryCode);
					
				// if shippingAddress does not contain subcountry info, but region
				// contains subcountry info, then throw an exception 
				// (e.g  shipping address does not have a state in the US, etc..)
				if (shippingAddress.getSubCountry() == null) {
                    // An address without a sub-country still matches a region that lists no
                    // sub-country codes.
                    if (region.getSubCountryCodeList() != null && !region.getSubCountryCodeList().isEmpty()) {
                        throw new EpDomainException("Invalid shippingAddress - must contain subcountry info.");
                    }
					isInRegion = true;
					break;
				} else {
					// if subcountry is null or empty list OR contains the subcountry Codes 
	                if (region.getSubCountryCodeList() == null || region.getSubCountryCodeList().isEmpty()) {
						isInRegion = true;
						break;
					} else {
                        // This break leaves only the inner loop. Map keys are unique, so no other
                        // country can match and the result stands.
                        for (String subCountryCode : region.getSubCountryCodeList()) {
							if (shippingAddress.getSubCountry().equals(subCountryCode)) {
								isInRegion = true;
								break;
							}
						}
					}
				}
			}
		}

		return isInRegion;
	}

	/**
	 * Returns the GUID of this entity.
	 * @return the GUID of this entity
	 */
	@Override
	@Basic
	@Column(name = "GUID", nullable = false, length = 64)
	public String getGuid() {
		return guid;
	}

	/**
	 * Sets the GUID of this entity.
	 * @param guid the unique identifier of this entity
	 */
	@Override
	public void setGuid(final String guid) {
		this.guid = guid;
	}

	/**
	 * Compare this <code>ShippingRegionImpl</code> to the given <code>ShippingRegion</code>.
	 * 
	 * @param region the <code>ShippingRegion</code> to compare to
	 * @return a negative number, zero, or a positive number as this <code>ShippingRegionImpl</code> is less than, equal to,
	 *         or greater than the specified <code>ShippingRegion</code>.
	 */
	@Override
	public int compareTo(final ShippingRegion region) {
		// Orders by name only; a null name on either side throws.
		return getName().compareTo(region.getName());
	}
	
	/**
	 * Get the UIDPK of <code>ShippingRegionImpl</code>.
	 * 
	 * @return the UIDPK
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = ShippingRegionImpl.TABLE_NAME)
	@TableGenerator(name = ShippingRegionImpl.TABLE_NAME,
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = ShippingRegionImpl.TABLE_NAME)	
	public long getUidPk() {
		return uidPk;
	}

	/** {@inheritDoc} */
	@Override
	public void setUidPk(final long uid) {
		this.uidPk = uid;
	}

	/**
	 * Gets the string representation of this <code>ShippingRegionImpl</code>.
	 * @return the string representation of this <code>ShippingRegionImpl</code>.
	 */
	@Override
	public String toString() {
		StringBuilder sbf = new StringBuilder();
		sbf.append("Shipping Region -> name:").append(getName());
		sbf.append(" region:").append(getRegionStr());
		return sbf.toString();
	}
}
