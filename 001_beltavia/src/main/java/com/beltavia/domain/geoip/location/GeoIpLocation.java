package com.beltavia.domain.geoip.location;

/**
 * The geographic location an IP address resolves to.
 */
public interface GeoIpLocation {
	// no members called yet
}
