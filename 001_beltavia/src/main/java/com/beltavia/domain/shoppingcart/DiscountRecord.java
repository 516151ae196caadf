package com.beltavia.domain.shoppingcart;

import com.beltavia.domain.rules.RuleAction;

/**
 * An implementation of {@link AbstractDiscountRecord} is the record of a
 * promotion rule which has been applied by the pricing service.
 */
public interface DiscountRecord {

	/**
	 * Returns the id of the promotion action represented by this DiscountRecord.
	 *
	 * @return the applied action's id.
	 */
	long getActionId();

	/**
	 * Returns the coupon uses to be carried forward and applied to the carried forward rule.
	 * @param action the promotion action that generated this discount record
	 *
	 * @param shoppingCart the shoppingCart
	 * @return the number of uses
	 */
	int getCouponUsesRequired(RuleAction action, ShoppingCart shoppingCart);

	/**
	 * Returns the id of the promotion rule represented by this DiscountRecord.
	 * @return the applied rule's id.
	 */
	long getRuleId();

	/**
	 * A discount record is superseded if it has a rule which is superseded by
	 * one of the participants of a combined rule
	 *
	 * @return true if superseded
	 */
	boolean isSuperceded();
}
