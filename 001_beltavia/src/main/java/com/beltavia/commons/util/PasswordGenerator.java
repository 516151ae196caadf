package com.beltavia.commons.util;

/**
 * Generates new passwords.
 */
public interface PasswordGenerator {

	/**
	 * Generates a new password.
	 *
	 * @return the new password in clear text
	 */
	String getPassword();
}
