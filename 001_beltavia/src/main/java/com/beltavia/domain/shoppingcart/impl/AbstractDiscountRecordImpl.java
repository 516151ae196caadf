package com.beltavia.domain.shoppingcart.impl;

import com.beltavia.domain.shoppingcart.DiscountRecord;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Encapsulation of performance-enhancing data about a rule application.
 */
public abstract class AbstractDiscountRecordImpl implements DiscountRecord, Serializable {

	/**
	 * Ids and amount are fixed at construction; only the superceded flag can change afterwards.
	 */
	private static final long serialVersionUID = 5000000002L;
	private final long ruleId;
	private final long actionId;
	private final BigDecimal discountAmount;
	/**
	 * Mutable flag, set through setSuperceded after the record is created; it starts false.
	 */
	private boolean superceded;

	/**
	 * Initialize the rule id and action id.
	 * 
	 * @param ruleId
	 *            The id of the rule
	 * @param actionId
	 *            The action id of the rule
	 * @param discountAmount
	 *            the discount amount
	 */
	public AbstractDiscountRecordImpl(final long ruleId, final long actionId, final BigDecimal discountAmount) {
		this.ruleId = ruleId;
		this.actionId = actionId;
		this.discountAmount = discountAmount;
	}

	/**
	 * @return the discountAmount
	 */
	protected BigDecimal getDiscountAmount() {
		// Protected so subclasses can compare amounts in equals and hashCode.
		return discountAmount;
	}

	@Override
	public boolean isSuperceded() {
		return superceded;
	}

	public void setSuperceded(final boolean superceded) {
		this.superceded = superceded;
	}

	@Override
	public long getRuleId() {
		return ruleId;
	}

	@Override
	public long getActionId() {
		return actionId;
	}
}
