package com.beltavia.domain.shoppingcart;

import com.beltavia.domain.quantity.Quantity;
import com.beltavia.domain.shoppingcart.impl.ShoppingItemSimplePrice;

/**
 * Represents <code>RecurringPrice</code>.
 */
public interface ShoppingItemRecurringPrice {

	/**
	 * Get the {@link Quantity} which represents the number of <code>scheduleDuration</code> between payments.
	 * 
	 * @return the {@link Quantity} which represents the number of <code>scheduleDuration</code> between payments
	 */
	Quantity getPaymentFrequency();

	/**
	 * Set the {@link Quantity} which represents the number of <code>scheduleDuration</code> between payments.
	 * 
	 * @param paymentFrequency the {@link Quantity} which represents the number of <code>scheduleDuration</code> between payments
	 */
	void setPaymentFrequency(Quantity paymentFrequency);

	/**
	 * Get the {@link Quantity} which represents <code>scheduleDuration</code>. 
	 * 
	 * @return the {@link Quantity} which represents <code>scheduleDuration</code>
	 */
	Quantity getScheduleDuration();

	/**
	 * Set the {@link Quantity} which represents <code>scheduleDuration</code>.
	 * 
	 * @param scheduleDuration the {@link Quantity} which represents <code>scheduleDuration</code>
	 */
	void setScheduleDuration(Quantity scheduleDuration);

	/**
	 * Get the name of the payment schedule.
	 * 
	 * @return the name of the payment schedule
	 */
	String getPaymentScheduleName();

	/**
	 * Set the name of the payment schedule.
	 * 
	 * @param paymentScheduleName the name of the payment schedule
	 */
	void setPaymentScheduleName(String paymentScheduleName);

	/**
	 * Get the {@link ShoppingItemSimplePrice} to represent recurring price.
	 * 
	 * @return the {@link ShoppingItemSimplePrice} to represent recurring price
	 */
	ShoppingItemSimplePrice getSimplePrice();

	/**
	 * Set the {@link ShoppingItemSimplePrice} of recurring price.
	 * 
	 * @param simplePrice the {@link ShoppingItemSimplePrice} of recurring price
	 */
	void setSimplePrice(ShoppingItemSimplePrice simplePrice);
}
