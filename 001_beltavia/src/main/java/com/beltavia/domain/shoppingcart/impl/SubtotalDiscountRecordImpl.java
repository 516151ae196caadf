package com.beltavia.domain.shoppingcart.impl;

import com.beltavia.domain.rules.RuleAction;
import com.beltavia.domain.shoppingcart.ShoppingCart;

import java.math.BigDecimal;

/**
 * Discount record for a discount applied to the cart subtotal.
 */
public class SubtotalDiscountRecordImpl extends AbstractDiscountRecordImpl {
	private static final long serialVersionUID = 5000000002L;

	/**
	 * Constructor takes the necessary values.
	 * @param ruleId rule id
	 * @param actionId action id
	 * @param discountAmount discount amount
	 */
	public SubtotalDiscountRecordImpl(final long ruleId, final long actionId, final BigDecimal discountAmount) {
		super(ruleId, actionId, discountAmount);
	}

	@Override
	public int getCouponUsesRequired(final RuleAction action, final ShoppingCart cart) {
		// A superseded discount uses no coupon; an applied one uses exactly one, whatever the
		// action or cart.
		return isSuperceded() ? 0 : 1;
	}

}
