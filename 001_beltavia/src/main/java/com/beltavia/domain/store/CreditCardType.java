package com.beltavia.domain.store;

import com.beltavia.persistence.api.Persistable;

/**
 * Represents a credit card type a store accepts.
 */
public interface CreditCardType extends Persistable {

	/**
	 * Get the card type.
	 *
	 * @return the card type.
	 */
	String getCreditCardType();

	/**
	 * Set the card type.
	 *
	 * @param creditCardType the card type.
	 */
	void setCreditCardType(String creditCardType);

}
