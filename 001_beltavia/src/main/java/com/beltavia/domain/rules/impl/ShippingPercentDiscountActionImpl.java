/*
 * A persisted rule action that produces one line of rule source calling the delegate's
 * applyShippingDiscountPercent with this rule's id, the element's uid, the discount percent and a
 * shipping service level code. getRuleCode runs validate first, which requires the percent to lie
 * above 0 and at most 100. Both parameter values are read through the inherited getParamValue
 * under the keys that getParameterKeys reports.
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
 * Rule action that discounts the shipping cost by a discount percent.
 */
@Entity
@DiscriminatorValue("shippingPercentDiscountAction")
@DataCache(enabled = false)
public class ShippingPercentDiscountActionImpl extends AbstractRuleActionImpl {

	private static final long serialVersionUID = 5000000001L;

	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.SHIPPING_PERCENT_DISCOUNT_ACTION;

	private static final String PARAM_NAME_DISCOUNT_PERCENT = "discountPercent";
	private static final String PARAM_NAME_SERVICE_LEVEL_CODE = "shippingServiceLevelCode";

	private static final String[] PARAMETER_KEYS = { PARAM_NAME_DISCOUNT_PERCENT, PARAM_NAME_SERVICE_LEVEL_CODE };

	/**
	 * Inclusive upper bound for the discount percent checked in validate.
	 */
	private static final int MAX_PERCENTAGE = 100;

	private static final DiscountType DISCOUNT_TYPE = DiscountType.SHIPPING_DISCOUNT;

	/**
	 * Constructor.
	 */
	public ShippingPercentDiscountActionImpl() {
		// Each new instance starts in the SubtotalDependent agenda group.
		setAgendaGroup("SubtotalDependent");
	}

	// --- Inherited Method Implementations ---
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

	@Override
	public boolean appliesInScenario(final int scenarioId) {
		// Only scenario 1 applies; any other id gives false.
		return scenarioId == 1;
	}

	@Override
	@Transient
	public RuleExceptionType[] getAllowedExceptions() {
		return null;
	}

	@Override
	@Transient
	public String getRuleCode() throws EpDomainException {
		// Throws before any text is built, so an out-of-range percent never reaches the generated
		// rule source.
		validate(); // ensure validity of this rule element

		// We are assuming that the delegate class is pulled in scope.
		final StringBuilder code = new StringBuilder();
		code.append("\t\tdelegate.applyShippingDiscountPercent(cart, discountItemContainer, ");
		code.append(getRuleId()).append("L, ");
		code.append(getUidPk()).append("L, \"");
		// For rule id 7, uid 12, percent 15 and code GROUND the emitted line is two tabs, then
		// delegate.applyShippingDiscountPercent(cart, discountItemContainer, 7L, 12L, "15",
		// "GROUND", currency); and a newline.
		code.append(getParamValue(PARAM_NAME_DISCOUNT_PERCENT));
		code.append("\", \"");
		code.append(getParamValue(PARAM_NAME_SERVICE_LEVEL_CODE));
		code.append("\", currency);\n");

		return code.toString();
	}

	@Override
	public void validate() {
		super.validate();
		// Parameter validation
		final BigDecimal percent = new BigDecimal(getParamValue(PARAM_NAME_DISCOUNT_PERCENT));
		// Compared as doubles: 100 and 0.5 pass, while 100.01 and 0 fail; non-numeric text has
		// already failed in the BigDecimal constructor with NumberFormatException.
		if (percent.doubleValue() > MAX_PERCENTAGE || percent.doubleValue() <= 0) {
			throw new EpDomainException("Invalid discount percent: " + percent + ". Must be greater than 0 and no more than 100.");
		}
	}

	@Override
	@Transient
	public String[] getParameterKeys() {
		// A copy is returned so the static key array stays unchanged.
		return PARAMETER_KEYS.clone();
	}

	@Override
	@Transient
	public DiscountType getDiscountType() {
		return DISCOUNT_TYPE;
	}
}
