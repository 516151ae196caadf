/*
 * A persisted rule condition, kept in a shared table under the "cartSubtotalCondition"
 * discriminator, that produces a fragment of rule text calling delegate.cartSubtotalAtLeast with
 * the stored "subtotalAmount" parameter and the exception string. It applies only in scenario 1
 * and accepts category, product and SKU exceptions.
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
 * Compares the subtotal of all included items to a specified amount.
 */
@Entity
@DiscriminatorValue("cartSubtotalCondition")
@DataCache(enabled = false)
public class CartSubtotalConditionImpl extends AbstractRuleElementImpl implements RuleCondition {

	private static final long serialVersionUID = 5000000001L;

	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.CART_SUBTOTAL_CONDITION;

	private static final String[] PARAMETER_KEYS = { "subtotalAmount" };
	
	/**
	 * getAllowedExceptions and getParameterKeys return clones, so callers cannot alter these
	 * shared static arrays.
	 */
	private static final RuleExceptionType[] ALLOWED_EXCEPTIONS = {
		RuleExceptionType.CATEGORY_EXCEPTION,
		RuleExceptionType.PRODUCT_EXCEPTION,
		RuleExceptionType.SKU_EXCEPTION,
	};


	@Transient
	@Override
	public RuleElementType getElementType() {
		return RULE_ELEMENT_TYPE;
	}

	@Transient
	@Override
	protected String getElementKind() {
		return "Condition";
	}

	@Override
	public boolean appliesInScenario(final int scenarioId) {
		// Any scenario id other than 1 returns false.
		return (scenarioId == 1);
	}

	@Transient
	@Override
	public RuleExceptionType[] getAllowedExceptions() {
		return ALLOWED_EXCEPTIONS.clone();
	}


	@Override
	@Transient
	public String getRuleCode() throws EpDomainException {
		// Validation runs before any text is built, so if it throws, no fragment is returned.
		validate();

		final StringBuilder sbf = new StringBuilder();
		// Both arguments are wrapped in escaped quotes; with an amount of "50.00" the call reads
		// cartSubtotalAtLeast(discountItemContainer, "50.00", "...") and is padded with spaces on
		// both sides.
		sbf.append(" delegate.cartSubtotalAtLeast(discountItemContainer, \"");
		sbf.append(getParamValue("subtotalAmount")).append("\", \"");
		sbf.append(getExceptionStr()).append("\") ");

		return sbf.toString();
	}

	@Override
	@Transient
	public String[] getParameterKeys() {
		return PARAMETER_KEYS.clone();
	}

}
