package com.beltavia.domain.misc;

import com.beltavia.persistence.api.Persistable;

import java.util.Currency;

/**
 * A currency supported by its owner.
 */
public interface SupportedCurrency extends Persistable {

	/**
	 * Gets the currency.
	 *
	 * @return the currency
	 */
	Currency getCurrency();

	/**
	 * Sets the currency.
	 *
	 * @param currency the currency
	 */
	void setCurrency(Currency currency);
}
