package com.beltavia.domain.contentspace;

import java.io.Serializable;

/**
 * Represents a ContentService attached to any ContentWrapper.
 */
public interface ContentWrapperService extends Serializable {

	/**
	 * Gets the name of the service: service, source, etc.
	 *
	 * @return The name of the service
	 */
	String getName();

	/**
	 * Gets the service.
	 *
	 * @return The service
	 */
	String getValue();

}
