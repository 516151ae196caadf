/*
 * Encryption and decryption go to one Spring Security text encryptor built from the password and
 * salt. Masking is plain string work.
 */
package com.beltavia.commons.util.security.impl;

import com.beltavia.commons.util.security.CreditCardEncrypter;
import org.apache.commons.lang.StringUtils;
import org.springframework.security.crypto.encrypt.Encryptors;
import org.springframework.security.crypto.encrypt.TextEncryptor;

/**
 * Encrypts card numbers with AES under a password and salt, and masks all but their last four digits.
 */
public class CreditCardEncrypterImpl implements CreditCardEncrypter {

	private static final int VISIBLE_DIGITS = 4;

	private static final String MASK_CHAR = "*";

	private final TextEncryptor textEncryptor;

	/**
	 * Creates the encrypter.
	 *
	 * @param password the password the key is derived from
	 * @param salt the salt, hex-encoded
	 */
	public CreditCardEncrypterImpl(final String password, final String salt) {
		// Encryptors.text gives hex output with a fresh random IV on each call, so the same number
		// encrypts to different text each time. The salt must be hex.
		this.textEncryptor = Encryptors.text(password, salt);
	}

	@Override
	public String encrypt(final String cardNumber) {
		return textEncryptor.encrypt(cardNumber);
	}

	@Override
	public String decrypt(final String encryptedCardNumber) {
		return textEncryptor.decrypt(encryptedCardNumber);
	}

	@Override
	public String mask(final String cardNumber) {
		// Math.max keeps the hidden count at 0 for four characters or fewer. "1234567812345678"
		// gives twelve stars followed by 5678, and "123" comes back unchanged.
		final int hidden = Math.max(0, cardNumber.length() - VISIBLE_DIGITS);
		return StringUtils.repeat(MASK_CHAR, hidden) + cardNumber.substring(hidden);
	}
}
