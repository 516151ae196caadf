package com.beltavia.domain.shoppingcart;

import com.beltavia.domain.quantity.Quantity;
import com.beltavia.money.Money;

import java.io.Serializable;

/**
 * Based on a frequency, keeps the total recurring price and the price list name used in calculation.
 */
public class FrequencyAndRecurringPrice implements Serializable {

	/**
	 * Keep this value fixed so previously serialized instances can still be deserialized; changing
	 * it breaks that.
	 */
	private static final long serialVersionUID = 5000000001L;

	private final Quantity frequency;
	/**
	 * The only mutable field: addPrice replaces it with the running total, so it must be non-null
	 * before the first add.
	 */
	private Money amount;
	private final String name;

	/**
	 * Construct a FrequencyAndRecurringPrice.
	 *
	 * @param frequency the recurring duration
	 * @param amount the total amount to be paid for a recurring frequency
	 * @param name the name of the selected price list
	 */
	public FrequencyAndRecurringPrice(final Quantity frequency, final Money amount, final String name) {
		this.frequency = frequency;
		this.amount = amount;
		this.name = name;
	}

	/**
	 * Aggregates an amount to the current amount.
	 *
	 * @param price the amount to add
	 */
	public void addPrice(final Money price) {
		amount = amount.add(price);
	}

	/**
	 * @return the frequency
	 */
	public Quantity getFrequency() {
		return frequency;
	}

	/**
	 * @return the name of the selected price list.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the current total amount
	 */
	public Money getAmount() {
		return amount;
	}
}
