package com.beltavia.extensions.domain;

import com.beltavia.persistence.api.Entity;

/**
 * Example entity.
 */
public interface Example extends Entity {

	/**
	 * Get the first name.
	 * @return the first name
	 */
	String getFirstName();

	/**
	 * Get the last name.
	 * @return the last name
	 */
	String getLastName();

	/**
	 * Get the username.
	 * @return the username
	 */
	String getUserName();

	/**
	 * Get the test ID.
	 * @return the test ID.
	 */
	int getTestId();

	/**
	 * Set the first name.
	 * @param firstName the first name
	 */
	void setFirstName(String firstName);

	/**
	 * Set the last name.
	 * @param lastName the last name
	 */
	void setLastName(String lastName);

	/**
	 * Set the username.
	 * @param userName the username
	 */
	void setUserName(String userName);

	/**
	 * Set the test ID.
	 * @param testId the test ID
	 */
	void setTestId(int testId);
}
