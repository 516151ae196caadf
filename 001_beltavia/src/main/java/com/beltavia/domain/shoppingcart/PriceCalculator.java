package com.beltavia.domain.shoppingcart;

import com.beltavia.money.Money;

import java.math.BigDecimal;

/**
 * PriceCalculator performs calculations on a {@link com.beltavia.domain.catalog.Price } in order to return a suitable final {@link Money}.
 */
public interface PriceCalculator {

	/**
	 * Modifies the nature of the calculations to add promotions on multiples of the given price.
	 *
	 * @return the current instance.
	 */
	PriceCalculator withCartDiscounts();

	/**
	 * Modifies the nature of the calculations to return a unit price for the item.
	 *
	 * @return the current instance.
	 */
	PriceCalculator forUnitPrice();

	/**
	 * Get the raw amount of this calculator.
	 * @return the current amount.
	 */
	BigDecimal getAmount();

	/**
	 * Get the amount of this calculator.
	 * @return the current amount.
	 */
	Money getMoney();
}
