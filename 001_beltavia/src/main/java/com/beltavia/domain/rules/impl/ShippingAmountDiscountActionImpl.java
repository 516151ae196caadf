/*
 * A persisted rule action that produces one line of rule source calling the delegate's
 * applyShippingDiscountAmount with this rule's id, the element's uid, the discount amount and a
 * shipping service level code. getRuleCode runs validate first, so text is emitted only when the
 * amount is positive and the service level code is non-empty. Both values are read through the
 * inherited getParamValue under the two keys that getParameterKeys reports.
 */
package com.beltavia.domain.rules.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.rules.DiscountType;
import com.beltavia.domain.rules.RuleElementType;
import com.beltavia.domain.rules.RuleExceptionType;
import com.google.common.base.Strings;

import java.math.BigDecimal;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;

/**
 * Rule action that discounts the shipping cost by a discount amount.
 */
@Entity
@DiscriminatorValue("shippingAmountDiscountAction")
@DataCache(enabled = false)
public class ShippingAmountDiscountActionImpl extends AbstractRuleActionImpl {

	private static final long serialVersionUID = 5000000001L;

	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.SHIPPING_AMOUNT_DISCOUNT_ACTION;

	private static final String PARAM_NAME_DISCOUNT_AMOUNT = "discountAmount";
	private static final String PARAM_NAME_SHIPPING_SERVICE_LEVEL_CODE = "shippingServiceLevelCode";

	private static final String[] PARAMETER_KEYS = { PARAM_NAME_DISCOUNT_AMOUNT, PARAM_NAME_SHIPPING_SERVICE_LEVEL_CODE };

	private static final DiscountType DISCOUNT_TYPE = DiscountType.SHIPPING_DISCOUNT;

	/**
	 * Constructor.
	 */
	public ShippingAmountDiscountActionImpl() {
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
		// Throws before any text is built, so invalid parameters never reach the generated rule
		// source.
		validate(); // ensure validity of this rule element

		// We are assuming that the delegate class is pulled in scope.
		final StringBuilder code = new StringBuilder();
		code.append("\t\tdelegate.applyShippingDiscountAmount(cart, discountItemContainer, ");
		code.append(getRuleId()).append("L, ");
		code.append(getUidPk()).append("L, \"");
		// Values are copied into the string literals unchanged: for rule id 7, uid 12, amount 5.00
		// and code GROUND the output is two tabs, then delegate.applyShippingDiscountAmount(cart,
		// discountItemContainer, 7L, 12L, "5.00", "GROUND", currency); and a newline.
		code.append(getParamValue(PARAM_NAME_DISCOUNT_AMOUNT));
		code.append("\", \"");
		code.append(getParamValue(PARAM_NAME_SHIPPING_SERVICE_LEVEL_CODE));
		code.append("\", currency);\n");

		return code.toString();
	}

	@Override
	public void validate() {
		super.validate();

		// The stored text must parse as a decimal; non-numeric text makes the BigDecimal
		// constructor throw NumberFormatException.
		final BigDecimal amount = new BigDecimal(getParamValue(PARAM_NAME_DISCOUNT_AMOUNT));

		// Zero and negative amounts are rejected: 0.00 or -1 throw, while 0.01 passes.
		if (amount.compareTo(BigDecimal.ZERO) <= 0) {
			throw new EpDomainException("Invalid amount parameter: " + amount + ".");
		}

		final String sslCode = getParamValue(PARAM_NAME_SHIPPING_SERVICE_LEVEL_CODE);
		if (Strings.isNullOrEmpty(sslCode)) {
			throw new EpDomainException("Invalid Shipping Method code parameter. Missing");
		}
	}

	@Override
	@Transient
	public String[] getParameterKeys() {
		// Returns a copy so callers cannot alter the shared static key array.
		return PARAMETER_KEYS.clone();
	}

	@Override
	@Transient
	public DiscountType getDiscountType() {
		return DISCOUNT_TYPE;
	}
}
