/*
 * A persisted rule action that produces a rule statement inserting a new
 * CartSubtotalPercentDiscountImpl built from its element type, rule id, own uid and
 * "discountPercent" parameter. Each instance is placed in the "SubtotalDependent" agenda group
 * when constructed. getRuleCode calls validate first, which adds to the superclass checks the rule
 * that the percent lies above 0 and at most 100.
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
 * Actually applies the discount when the conditions are satisfied.
 */
@Entity
@DiscriminatorValue("cartSubtotalPercentDiscountAction")
@DataCache(enabled = false)
public class CartSubtotalPercentDiscountActionImpl extends AbstractRuleActionImpl {

	/**
	 * Inclusive upper bound: a percent of exactly 100 passes validate.
	 */
	private static final int MAX_PERCENTAGE = 100;

	private static final long serialVersionUID = 5000000001L;

	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.CART_SUBTOTAL_PERCENT_DISCOUNT_ACTION;

	private static final String[] PARAMETER_KEYS = { "discountPercent" };

	private static final DiscountType DISCOUNT_TYPE = DiscountType.CART_SUBTOTAL_DISCOUNT;

	/**
	 * Default constructor.
	 */
	public CartSubtotalPercentDiscountActionImpl() {
		super();
		setAgendaGroup("SubtotalDependent");
	}

	@Transient
	@Override
	public RuleElementType getElementType() {
		return RULE_ELEMENT_TYPE;
	}

	@Transient
	@Override
	protected String getElementKind() {
		return "Action";
	}

	@Override
	public boolean appliesInScenario(final int scenarioId) {
		return (scenarioId == 1);
	}


	@Transient
	@Override
	public RuleExceptionType[] getAllowedExceptions() {
		// Returns null rather than an empty array, so callers must check for null.
		return null;
	}

	@Override
	@Transient
	public String getRuleCode() throws EpDomainException {
		validate();

		final StringBuilder sbf = new StringBuilder();
		// With rule id 7, uid 42 and percent "10", the arguments become the type's string form,
		// 7L, 42L, "10"; the L suffix makes both ids long literals.
		sbf.append("\n\t insert(new CartSubtotalPercentDiscountImpl(\"").append(RULE_ELEMENT_TYPE).append("\", ");
		sbf.append(getRuleId()).append("L, ");
		sbf.append(getUidPk()).append("L, ");
		sbf.append("\"").append(getParamValue("discountPercent"));
		sbf.append("\"));\n"); // ends with a new line
		return sbf.toString();
	}

	@Override
	public void validate() {
		super.validate();
		// A value that does not parse as a number makes the BigDecimal constructor throw
		// NumberFormatException instead of EpDomainException.
		final BigDecimal discountPercent = new BigDecimal(this.getParamValue("discountPercent"));
		// The check compares doubles: 0.01 and 100 pass, while 0, negative values and 100.5 throw.
		if (discountPercent.doubleValue() > MAX_PERCENTAGE || discountPercent.doubleValue() <= 0) {
			throw new EpDomainException("Invalid discount percent: " + discountPercent + ". Must be greater than 0"
				+ " and no more than " + MAX_PERCENTAGE + ".");
		}
	}

	@Override
	@Transient
	public String[] getParameterKeys() {
		return PARAMETER_KEYS.clone();
	}

	@Override
	@Transient
	public DiscountType getDiscountType() {
		return DISCOUNT_TYPE;
	}
}
