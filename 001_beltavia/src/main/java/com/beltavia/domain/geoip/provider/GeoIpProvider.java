package com.beltavia.domain.geoip.provider;

import com.beltavia.domain.geoip.location.GeoIpLocation;

/**
 * GeoIpProvider interface represents a GeoIp provider that enables Elastic Path
 * to resolve IP addresses to geographic locations.
 *
 */
public interface GeoIpProvider
{
	/**
	 * @return the name
	 */
	String getName();

	/**
	 * @param name the name to set
	 */
	void setName(final String name);

	/**
	 * @return the description
	 */
	String getDescription();

	/**
	 * @param description the description to set
	 */
	void setDescription(final String description);

	/**
	 * Resolves a provided IP address into location data.
	 * @param ipAddress the IP address to resolve.
	 * @return Location data if the IP address is successfully resolved.
	 */
	GeoIpLocation resolveIPAddress(final String ipAddress);
}
