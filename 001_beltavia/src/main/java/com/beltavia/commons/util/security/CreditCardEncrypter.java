package com.beltavia.commons.util.security;

/**
 * Encrypts credit card numbers to keep them, and masks them for display.
 */
public interface CreditCardEncrypter extends CardEncrypter {

	/**
	 * Encrypts a card number.
	 *
	 * @param cardNumber the number in full
	 * @return the encrypted number
	 */
	String encrypt(String cardNumber);

	/**
	 * Decrypts a card number.
	 *
	 * @param encryptedCardNumber the encrypted number
	 * @return the number in full
	 */
	String decrypt(String encryptedCardNumber);
}
