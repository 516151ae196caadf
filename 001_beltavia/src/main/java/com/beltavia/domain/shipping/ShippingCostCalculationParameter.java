package com.beltavia.domain.shipping;

import com.beltavia.persistence.api.Persistable;

import java.util.Currency;

/**
 * A parameter of a shipping cost calculation method; a currency-aware one holds a value for one currency.
 */
public interface ShippingCostCalculationParameter extends Persistable {

	/**
	 * Gets the key.
	 *
	 * @return the key
	 */
	String getKey();

	/**
	 * Sets the key.
	 *
	 * @param key the key
	 */
	void setKey(String key);

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	String getValue();

	/**
	 * Sets the value.
	 *
	 * @param value the value
	 */
	void setValue(String value);

	/**
	 * Gets the display text.
	 *
	 * @return the display text
	 */
	String getDisplayText();

	/**
	 * Sets the display text.
	 *
	 * @param displayText the display text
	 */
	void setDisplayText(String displayText);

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

	/**
	 * Tells whether the parameter holds a value for a currency.
	 *
	 * @return true if currency-aware
	 */
	boolean isCurrencyAware();
}
