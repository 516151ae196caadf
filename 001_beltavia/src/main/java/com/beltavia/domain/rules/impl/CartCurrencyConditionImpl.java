/*
 * Persisted rule condition, stored under the "cartCurrencyCondition" discriminator with data
 * caching off, that turns its one "currency" parameter into a boolean fragment calling
 * delegate.cartCurrencyMatches(cart, ...) inside generated rule code. getRuleCode runs validate()
 * before building any text, so the parameter has to be set before code generation.
 */
package com.beltavia.domain.rules.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.rules.RuleCondition;
import com.beltavia.domain.rules.RuleElementType;
import com.beltavia.domain.rules.RuleExceptionType;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;

/**
 * Rule condition that checks whether the cart's currency matches the configured currency.
 * It is translated into a part of the rule code string.
 */
@Entity
@DiscriminatorValue("cartCurrencyCondition")
@DataCache(enabled = false)

public class CartCurrencyConditionImpl extends AbstractRuleElementImpl implements RuleCondition {

	private static final long serialVersionUID = 5000000001L;
	
	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.CART_CURRENCY_CONDITION;

	/**
	 * Callers get a clone, so changing the returned keys never alters this shared static array.
	 */
	private static final String[] PARAMETER_KEYS = { "currency" };

	/**
	 * Default constructor.
	 */
	public CartCurrencyConditionImpl() {
		// Do nothing.
	}

	@Override
    @Transient
	public RuleElementType getElementType() {
		return RULE_ELEMENT_TYPE;
	}

	@Override
    @Transient
	protected String getElementKind() {
		return "Condition";
	}

	@Override
	public boolean appliesInScenario(final int scenarioId) {
		// Only scenario id 1 matches; every other id yields false.
		return scenarioId == 1;
	}

	@Override
    @Transient
	public RuleExceptionType[] getAllowedExceptions() {
		// Returns null, not an empty array, so callers must check for null before iterating.
		return null;
	}

	@Override
    @Transient
	public String getRuleCode() throws EpDomainException {
		validate();
		StringBuilder sbf = new StringBuilder();
		sbf.append(" delegate.cartCurrencyMatches(cart, \"");
		// With currency USD this yields ' delegate.cartCurrencyMatches(cart, "USD") '; the leading
		// and trailing spaces keep the fragment apart from whatever is joined around it.
		sbf.append(getParamValue("currency")).append("\") ");
		return sbf.toString();
	}

	@Override
    @Transient
	public String[] getParameterKeys() {
		return PARAMETER_KEYS.clone();
	}
}
