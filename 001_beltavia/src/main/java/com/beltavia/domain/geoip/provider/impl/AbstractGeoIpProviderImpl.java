package com.beltavia.domain.geoip.provider.impl;

import com.beltavia.domain.geoip.provider.GeoIpProvider;

/**
 * 
 * AbstractGeoIpProviderImpl represents a GeoIp provider that enables Elastic Path
 * to resolve IP addresses to geographic locations.
 *
 */
public abstract class AbstractGeoIpProviderImpl implements GeoIpProvider
{

	/**
	 * Name and description are stored as given, with no checks, so null is kept.
	 */
	private String name;
	private String descriptioin;

	@Override
	public String getDescription() {
		return this.descriptioin;
	}

	@Override
	public String getName() {
		return this.name;
	}


	@Override
	public void setDescription(final String description) {
		this.descriptioin = description;
	}

	@Override
	public void setName(final String name) {
		this.name = name;
	}
}
