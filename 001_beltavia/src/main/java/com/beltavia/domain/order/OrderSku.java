package com.beltavia.domain.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

/**
 * A SKU line of an order.
 */
public interface OrderSku extends Serializable {

	/**
	 * Gets the GUID of the SKU ordered.
	 *
	 * @return the SKU GUID
	 */
	String getSkuGuid();

	/**
	 * Gets the quantity ordered.
	 *
	 * @return the quantity
	 */
	int getQuantity();

	/**
	 * Gets the price of one unit.
	 *
	 * @return the unit price
	 */
	BigDecimal getUnitPrice();

	/**
	 * Gets the discount on the whole line.
	 *
	 * @return the discount
	 */
	BigDecimal getDiscountBigDecimal();

	/**
	 * Gets the currency of the prices.
	 *
	 * @return the currency
	 */
	Currency getCurrency();
}
