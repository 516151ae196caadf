/*
 * Defines a persisted rule action that takes a fixed amount off the cart subtotal, and turns its
 * single "discountAmount" parameter into a rule-engine statement. getRuleCode first calls
 * validate, which requires the amount to parse as a number greater than zero. It then builds one
 * insert line carrying the element type, rule id, uidPk and the amount as a quoted string. The
 * instance initializer puts each new instance in the "SubtotalDependent" agenda group.
 */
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
 * The discount action to discount amount of shoppingcart subtotal.
 */
@Entity
@DiscriminatorValue("cartSubtotalAmountDiscountAction")
@DataCache(enabled = false)
public class CartSubtotalAmountDiscountActionImpl extends AbstractRuleActionImpl {

	private static final long serialVersionUID = 5000000001L;


	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.CART_SUBTOTAL_AMOUNT_DISCOUNT_ACTION;

	private static final String[] PARAMETER_KEYS = new String[] {"discountAmount" };

	private static final DiscountType DISCOUNT_TYPE = DiscountType.CART_SUBTOTAL_DISCOUNT;

	{
		this.setAgendaGroup("SubtotalDependent");
	}

	/**
	 * Gets the ruleElement type.
	 * 
	 * @return the ruleElement type.
	 */
	@Override
	@Transient
	public RuleElementType getElementType() {
		return RULE_ELEMENT_TYPE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Transient
	protected String getElementKind() {
		return "Action";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean appliesInScenario(final int scenario) {
		// Only scenario 1 matches; every other value returns false.
		return scenario == 1;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Transient
	public RuleExceptionType[] getAllowedExceptions() {
		return null;
	}

	/**
	 * Gets the rule code for this action, with parameter value(s) inserted.
	 * 
	 * @return rule code.
	 */
	@Override
	@Transient
	public String getRuleCode() throws EpDomainException {
		validate();

		final StringBuilder sbf = new StringBuilder();
		sbf.append("\n").append("\t insert(new CartSubtotalAmountDiscountImpl(");
		sbf.append("\"").append(RULE_ELEMENT_TYPE).append("\", ");
		sbf.append(getRuleId()).append("L, ");
		sbf.append(getUidPk()).append("L, "); 
		// The amount is emitted as a quoted string, so a value of "5.00" ends the statement as
		// "5.00"));.
		sbf.append("\"").append(getParamValue("discountAmount")).append("\"").append("));").append("\n");

		return sbf.toString();
	}

	/** Validates the action. */
	@Override
	public void validate() {
		super.validate();
		// Text that is not a valid decimal makes the BigDecimal constructor throw
		// NumberFormatException before the range check.
		final BigDecimal amount = new BigDecimal(getParamValue("discountAmount"));
		// compareTo ignores scale, so "0.00" and "-1" are both rejected here.
		if (amount.compareTo(BigDecimal.ZERO) <= 0) {
			throw new EpDomainException("Invalid percent parameter: " + amount + ". Amount parameter must be great than 0.");
		}
	}

	/**
	 * @return the supported parameter keys.
	 */
	@Override
	@Transient
	public String[] getParameterKeys() {
		// Returns a copy so callers cannot change the shared static array.
		return PARAMETER_KEYS.clone();
	}

	/**
	 * @return the discount type.
	 */
	@Override
	@Transient
	public DiscountType getDiscountType() {
		return DISCOUNT_TYPE;
	}
}
