package com.beltavia.commons.util.security;

/**
 * Masks card numbers and codes for display.
 */
public interface CardEncrypter {

	/**
	 * Masks a card number or code, so that only its end shows.
	 *
	 * @param cardNumber the number in full
	 * @return the masked number
	 */
	String mask(String cardNumber);
}
