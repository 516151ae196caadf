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
 * ProductInCartCondition requires a product be present in the cart.
 */
@Entity
@DiscriminatorValue("productInCartCondition")
@DataCache(enabled = false)
public class ProductInCartConditionImpl extends AbstractRuleElementImpl implements RuleCondition {
	private static final long serialVersionUID = 5000000001L;
	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.PRODUCT_IN_CART_CONDITION;
	private static final String[] PARAMETER_KEYS = {
		"numItemsQuantifier", "numItems",
		"productCode" };
	/**
	 * Only SKU exceptions may be attached to this condition.
	 */
	private static final RuleExceptionType[] ALLOWED_EXCEPTIONS = {
		RuleExceptionType.SKU_EXCEPTION };
	
	/** {@inheritDoc}. */
	@Transient
	public RuleElementType getElementType() {
		return RULE_ELEMENT_TYPE;
	}
	
	/** {@inheritDoc}. */
	@Transient
	protected String getElementKind() {
		return "Condition";
	}

	/** {@inheritDoc}. Applies only in scenario 1. */
	public boolean appliesInScenario(final int scenarioId) {
		return (scenarioId == 1);
	}

	/** {@inheritDoc}. */
	@Transient
	public RuleExceptionType[] getAllowedExceptions() {
		return ALLOWED_EXCEPTIONS.clone();
	}

	/**
	 * Generate DRL for Catalog product in the Cart.
	 * @return String of the DRL code for this condition.
	 * @throws EpDomainException in case of any error.
	 */
	@Transient
	@Override
	public String getRuleCode() throws EpDomainException {
		// Validation runs first so an invalid condition throws before any DRL text is built.
		validate();
		final StringBuilder sbf = new StringBuilder();
		sbf.append(" delegate.cartContainsProduct(cart, \"");
		sbf.append(getParamValue("productCode"));
		// The quantifier is quoted as a string, but numItems is appended bare, so it must already
		// be valid DRL literal text. For code "P1", quantifier "Q" and numItems 2: `
		// delegate.cartContainsProduct(cart, "P1", "Q",2, "<exceptions>") `.
		sbf.append("\", \"").append(getParamValue("numItemsQuantifier"));
		sbf.append("\",").append(getParamValue("numItems"));
		sbf.append(", \"").append(getExceptionStr());
		sbf.append("\") ");
		return sbf.toString();
	}

	/**
	 * This rule has three parameters key.
	 * @return an array with three parameter key.
	 */
	@Transient
	public String[] getParameterKeys() {
		return PARAMETER_KEYS.clone();
	}
}
