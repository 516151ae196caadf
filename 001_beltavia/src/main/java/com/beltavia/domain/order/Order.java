package com.beltavia.domain.order;

import java.util.Currency;

import com.beltavia.persistence.api.Persistable;

/**
 * An order placed by a shopper.
 */
public interface Order extends Persistable {

	/**
	 * Gets the currency of the order.
	 *
	 * @return the currency
	 */
	Currency getCurrency();
}
