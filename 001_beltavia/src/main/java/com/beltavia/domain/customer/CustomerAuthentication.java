package com.beltavia.domain.customer;

import com.beltavia.persistence.api.Persistable;

/**
 * The password of a customer, kept encoded with its salt.
 */
public interface CustomerAuthentication extends Persistable {

	/**
	 * Gets the encoded password; may be null.
	 *
	 * @return the encoded password
	 */
	String getPassword();

	/**
	 * Sets the encoded password.
	 *
	 * @param password the encoded password
	 */
	void setPassword(String password);

	/**
	 * Gets the salt the password was encoded with.
	 *
	 * @return the salt
	 */
	String getSalt();

	/**
	 * Sets the salt.
	 *
	 * @param salt the salt
	 */
	void setSalt(String salt);

	/**
	 * Sets the password in clear text: a blank one clears the encoded password, any other is encoded with a new salt.
	 *
	 * @param clearTextPassword the clear-text password
	 */
	void setClearTextPassword(String clearTextPassword);

	/**
	 * Gets the password in clear text, when it was set on this instance.
	 *
	 * @return the clear-text password
	 */
	String getClearTextPassword();

	/**
	 * Sets a newly generated password.
	 *
	 * @return the new clear-text password
	 */
	String resetPassword();
}
