package com.beltavia.domain.changeset;

/**
 * A user assigned to a change set.
 */
public interface ChangeSetUser {

	/**
	 * @return the guid of the user
	 */
	String getUserGuid();

	/**
	 * @param userGuid the guid of the user
	 */
	void setUserGuid(String userGuid);
}
