package com.beltavia.domain.pricing;

import java.io.Serializable;
import java.util.Currency;
import java.util.List;

/**
 * Ordered list of price list identifiers.
 */
public interface PriceListStack extends Serializable {

	/**
	 * Add a price list identifier to the stack.
	 * @param priceListUid the price list unique identifier
	 */
	void addPriceList(String priceListUid);

	/**
	 * Sets the price list stack.
	 *
	 * @param priceListUids the price list unique identifiers
	 */
	void setStack(List<String> priceListUids);

	/**
	 * Gets the price list stack.
	 * @return the price list stack
	 */
	List<String> getPriceListStack();

	/**
	 * Gets the currency.
	 * @return the currency
	 */
	Currency getCurrency();

	/**
	 * Sets the currency.
	 * @param currency the currency
	 */
	void setCurrency(Currency currency);

}
