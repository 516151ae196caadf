package com.beltavia.service.security;

/**
 * Creates the salts that passwords are encoded with.
 *
 * @param <T> the type of salt
 */
public interface SaltFactory<T> {

	/**
	 * Creates a new salt.
	 *
	 * @return the new salt
	 */
	T createSalt();
}
