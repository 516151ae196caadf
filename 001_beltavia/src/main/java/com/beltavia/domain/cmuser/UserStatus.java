package com.beltavia.domain.cmuser;

/**
 * Represents the status of a given user account.
 */
public enum UserStatus {

	/**
	 * User is active.
	 */
	ENABLED("active"),
	
	/**
	 * User is disabled.
	 */
	DISABLED("disabled"),
	
	/**
	 * User is locked.
	 */
	LOCKED("locked");

	
	private String propertyKey = "";

	/**
	 * Each constant keeps its lookup key, and ENABLED maps to "active" rather than "enabled".
	 */
	private UserStatus(final String propertyKey) {
		this.propertyKey = propertyKey;
	}

	/**
	 * Get the property key.
	 * 
	 * @return the property key
	 */
	public String getPropertyKey() {
		return this.propertyKey;
	}
}
