package com.beltavia.domain.geoip.provider;

/**
 * A GeoIp provider reached remotely, configured with an endpoint and credentials.
 */
public interface GeoIpRemoteProvider extends GeoIpProvider {
	/**
	 * Sets the location of the geo ip provider.
	 * @param endpoint the location.
	 */
	void setEndpoint(String endpoint);

	/**
	 * Sets the username.
	 * 
	 * @param username the username
	 */
	void setUsername(String username);

	/**
	 * Sets the password.
	 * 
	 * @param password the password
	 */
	void setPassword(String password);
}
