package com.beltavia.domain.shoppingcart.impl;

import com.beltavia.domain.rules.RuleAction;
import com.beltavia.domain.shoppingcart.ShoppingCart;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Encapsulation of performance-enhancing data about a rule application.
 */
public class CatalogItemDiscountRecordImpl extends AbstractDiscountRecordImpl {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Initialize the rule id and action id.
	 * 
	 * @param ruleId
	 *            The id of the rule
	 * @param actionId
	 *            The action id of the rule
	 * @param discountAmount
	 *            The deduction amount
	 */
	public CatalogItemDiscountRecordImpl(final long ruleId, final long actionId, final BigDecimal discountAmount) {
		super(ruleId, actionId, discountAmount);
	}

	/**
	 * Get the number of coupon required to apply this discount.
	 * 
	 * @param ruleAction
	 *            the given rule action which applies this discount.
	 * @param shoppingCart
	 *            the given Shopping Cart
	 * @return number of coupons required for this discount.
	 */
	@Override
	public int getCouponUsesRequired(final RuleAction ruleAction, final ShoppingCart shoppingCart) {
		// Catalog discounts never consume coupon uses, whatever the rule action or cart.
		return 0;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so a subclass instance is never equal to this one.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final CatalogItemDiscountRecordImpl other = (CatalogItemDiscountRecordImpl) obj;
		// BigDecimal equality depends on scale, so amounts 1.0 and 1.00 make unequal records. The
		// superceded flag takes no part in equality.
		return Objects.equals(this.getActionId(), other.getActionId())
				&& Objects.equals(this.getRuleId(), other.getRuleId())
				&& Objects.equals(this.getDiscountAmount(), other.getDiscountAmount());
	}

	@Override
	public int hashCode() {
		// Uses the same three values as equals, which keeps hashCode consistent with it.
		return Objects.hash(getRuleId(), getActionId(), getDiscountAmount());
	}
}
