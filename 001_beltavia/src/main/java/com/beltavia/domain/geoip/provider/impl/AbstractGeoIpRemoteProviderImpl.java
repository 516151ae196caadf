package com.beltavia.domain.geoip.provider.impl;

import com.beltavia.domain.geoip.provider.GeoIpRemoteProvider;

/**
 * Represents a remote provider.
 */
public abstract class AbstractGeoIpRemoteProviderImpl extends AbstractGeoIpProviderImpl implements GeoIpRemoteProvider {
	/**
	 * Each setter only forwards to the subclass's request context, so no value is kept on this
	 * object.
	 */
	@Override
	public void setEndpoint(final String endpoint) {
		// The keys match the JAX-WS BindingProvider standard properties and must stay exact, or
		// the runtime ignores them.
		putPropertyIntoRequestContext("javax.xml.ws.service.endpoint.address", endpoint);
	}

	@Override
	public void setUsername(final String username) {
		putPropertyIntoRequestContext("javax.xml.ws.security.auth.username", username);
	}

	@Override
	public void setPassword(final String password) {
		putPropertyIntoRequestContext("javax.xml.ws.security.auth.password", password);
	}

	/**
	 * Updates a property of BindingProvider#getRequestContext.
	 * 
	 * @param propertyName the property to update
	 * @param propertyValue the value to update with
	 */
	protected abstract void putPropertyIntoRequestContext(final String propertyName, final String propertyValue);
}
