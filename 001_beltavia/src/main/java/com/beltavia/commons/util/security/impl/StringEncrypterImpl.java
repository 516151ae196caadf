/*
 * Wraps one Spring Security text encryptor, built once from the password and hex salt. encrypt
 * returns its hex output, which differs from call to call because each call uses a fresh IV.
 */
package com.beltavia.commons.util.security.impl;

import org.springframework.security.crypto.encrypt.Encryptors;
import org.springframework.security.crypto.encrypt.TextEncryptor;

import com.beltavia.commons.util.security.StringEncrypter;

/**
 * Encrypts strings with a password and salt, as hex text.
 */
public class StringEncrypterImpl implements StringEncrypter {

	private final TextEncryptor textEncryptor;

	/**
	 * @param password the password
	 * @param salt the salt, hex encoded
	 */
	public StringEncrypterImpl(final String password, final String salt) {
		this.textEncryptor = Encryptors.text(password, salt);
	}

	@Override
	public String encrypt(final String value) {
		return textEncryptor.encrypt(value);
	}
}
