package com.beltavia.domain.shoppingcart;

import com.beltavia.domain.catalog.Price;
import com.beltavia.money.Money;

/**
 * ExchangeItem is used for RMA exchanges.
 */
public interface ExchangeItem extends ShoppingItem {
	/**
	 * Obtain the price of this item.
	 *
	 * @return a Price
	 */
	Price getPrice();

	/**
	 * Obtain the list unit price of this item.
	 *
	 * @return list unit price
	 */
	Money getListUnitPrice();

	/**
	 * Obtain the sale unit price of this item.
	 *
	 * @return sale unit price
	 */
	Money getSaleUnitPrice();

	/**
	 * Obtain a price calculator instance. The price calculator returns the appropriate price represented by a money type.
	 *
	 * @return the price calculator appropriate for the currently applied rules
	 * @see com.beltavia.domain.shoppingcart.PriceCalculator
	 */
	PriceCalculator getPriceCalc();

	/**
	 * Set the price of this item.
	 *
	 * @param priceTarget the price target
	 * @param price the price to set
	 */
	@Override
	void setPrice(int priceTarget, Price price);
}
