package com.beltavia.domain.rules.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.rules.DiscountType;
import com.beltavia.domain.rules.RuleElementType;
import com.beltavia.domain.rules.RuleExceptionType;

import java.math.BigDecimal;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;

/**
 * The rule action for adding a product amount discount to the cart.
 * This action implements a Cart Scenario specific action; the discount quantity to apply
 * is calculated by the rule delegate at rule execution time.
 *
 * @see AbstractRuleActionImpl
 */
@Entity
@DiscriminatorValue("cartProductAmountDiscountAction")
@DataCache(enabled = false)
public class CartProductAmountDiscountActionImpl extends AbstractRuleActionImpl {

	private static final long serialVersionUID = 5000000001L;

	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.CART_PRODUCT_AMOUNT_DISCOUNT_ACTION;

	private static final String[] PARAMETER_KEYS = new String[] { "discountAmount", "numItems", "productCode" };

	private static final RuleExceptionType[] ALLOWED_EXCEPTIONS = new RuleExceptionType[] { RuleExceptionType.SKU_EXCEPTION };

	private static final DiscountType DISCOUNT_TYPE = DiscountType.CART_ITEM_DISCOUNT;

	
	/* (non-Javadoc)
	 * @see com.beltavia.domain.BeltaviaTypeEnum#getElementType()
	 */
	@Override
	@Transient
	public RuleElementType getElementType() {
		return RULE_ELEMENT_TYPE;
	}

	@Override
	@Transient
	protected String getElementKind() {
		return "Action";
	}

	/* (non-Javadoc)
	 * @see com.beltavia.domain.rules.AbstractRuleElement#appliesInScenario(int)
	 */
	@Override
	public boolean appliesInScenario(final int scenarioId) {
		// applies only to the cart scenario
		return scenarioId == 1;
	}

	/**
	 * Get the allowed exceptions for this class. Currently only SKU exceptions are allowed.
	 *
	 * @return the allowed exceptions
	 */
	@Override
	@Transient
	public RuleExceptionType[] getAllowedExceptions() {
		// Returns a copy, so callers cannot change the shared static array.
		return ALLOWED_EXCEPTIONS.clone();
	}

	@Override
	@Transient
	public String getRuleCode() throws EpDomainException {

		// Validation runs first, so rule code is only generated for an action with a positive
		// discount amount.
		validate();

		final StringBuilder sbf = new StringBuilder();

		sbf.append("\n\t insert(new CartProductAmountDiscountImpl(\"").append(RULE_ELEMENT_TYPE).append("\", ");
		// The "L" suffix makes the ids long literals in the generated code, e.g. rule 5 with uid 7
		// gives 5L, 7L.
		sbf.append(getRuleId()).append("L, ");
		sbf.append(getUidPk()).append("L, \"");
		sbf.append(getParamValue("productCode")).append("\", ");

		sbf.append("\"").append(getParamValue("discountAmount"));

		sbf.append("\", \"").append(getExceptionStr());
		// The discounted quantity is worked out by the delegate when the rule runs, with numItems
		// as the per-coupon quantity.
		sbf.append("\", delegate.calculateAvailableDiscountQuantity(cart, ");
		sbf.append(getRuleId()).append("L, ");
		sbf.append(getParamValue("numItems"));
		sbf.append(")));\n");

		return sbf.toString();
	}

	/**
	 * Validates this action; the discount amount parameter must be greater than zero.
	 *
	 * @throws EpDomainException if the action is not valid
	 */
	@Override
	public void validate() throws EpDomainException {

		super.validate();

		final BigDecimal discountAmount = new BigDecimal(getParamValue("discountAmount"));

		// Zero and negative amounts are both rejected; a value that does not parse fails earlier
		// in the BigDecimal constructor with NumberFormatException, not EpDomainException.
		if (discountAmount.doubleValue() <= 0) {
			throw new EpDomainException("Amount parameter: + " + discountAmount + " must be greater than zero");
		}
	}

	/**
	 * Returns the string array representing nested parameters keys.
	 *
	 * @return String[]
	 */
	@Override
	@Transient
	public String[] getParameterKeys() {
		return PARAMETER_KEYS.clone();
	}

	/* (non-Javadoc)
	 * @see com.beltavia.domain.rules.RuleAction#getDiscountType()
	 */
	@Override
	@Transient
	public DiscountType getDiscountType() {
		return DISCOUNT_TYPE;
	}

	/**
	 * Gets the discount quantity per coupon.
	 * The discount quantity per coupon is taken from the number of items parameter.
	 *
	 * @return the discount quantity per coupon
	 */
	@Override
	@Transient
	public int getDiscountQuantityPerCoupon() {

		// numItems is checked by validate; if validate was not called, a non-integer value throws
		// NumberFormatException here.
		return Integer.parseInt(getParamValue("numItems"));

	}

}
