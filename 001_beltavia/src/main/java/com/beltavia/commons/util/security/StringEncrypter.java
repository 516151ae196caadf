package com.beltavia.commons.util.security;

/**
 * Encrypts strings.
 */
public interface StringEncrypter {

	/**
	 * @param value the string
	 * @return the encrypted string
	 */
	String encrypt(String value);
}
