/*
 * Defines a persisted rule condition that reports its element type, allows only scenario 1, and
 * builds a rule-code call from its three parameters and its exception text. getRuleCode validates
 * first and then reads each parameter by the names listed in PARAMETER_KEYS.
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
 * Condition that checks if the cart contains items that belong
 * to the given category.
 */
@Entity
@DiscriminatorValue("cartContainsItemsOfCategoryCondition")
@DataCache(enabled = false)
public class CartContainsItemsOfCategoryConditionImpl extends AbstractRuleElementImpl implements RuleCondition {

	private static final long serialVersionUID = 5000000002L;

	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.CART_CONTAINS_ITEMS_OF_CATEGORY_CONDITION;
	
	/**
	 * Key order differs from getRuleCode, which emits categoryCode, then numItemsQuantifier, then
	 * numItems.
	 */
	private static final String[] PARAMETER_KEYS = {"numItemsQuantifier", "numItems", "categoryCode"};

	private static final RuleExceptionType[] ALLOWED_EXCEPTIONS = new RuleExceptionType[] {
		RuleExceptionType.CATEGORY_EXCEPTION, RuleExceptionType.PRODUCT_EXCEPTION, RuleExceptionType.SKU_EXCEPTION };

	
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
	public boolean appliesInScenario(final int scenario) {
		// only scenario 1 is supported
		return scenario == 1;
	}

	
	@Override
	@Transient
	public RuleExceptionType[] getAllowedExceptions() {
		// A copy is returned so callers cannot change the shared static array.
		return ALLOWED_EXCEPTIONS.clone(); 
	}
	

	@Override
	@Transient
	public String getRuleCode() throws EpDomainException {
		// Validation runs before any parameter is read, so if validate throws, no string is built.
		validate();
		// numItems is appended unquoted while the other values are quoted; categoryCode C1,
		// quantifier Q and numItems 2 give delegate.cartContainsItemsOfCategory(cart,
		// discountItemContainer, "C1", "Q",2, "...").
		final StringBuilder sbf = new StringBuilder()
			.append(" delegate.cartContainsItemsOfCategory(cart, discountItemContainer, \"")
			.append(getParamValue("categoryCode"))
			.append("\", \"")
			.append(getParamValue("numItemsQuantifier"))
			.append("\",")
			.append(getParamValue("numItems"))
			.append(", \"")
			.append(getExceptionStr())
			.append("\") ");
		return sbf.toString();
	}

	
	@Override
	@Transient
	public String[] getParameterKeys() {
		// As with the exceptions, a copy keeps the static key array unchanged.
		return PARAMETER_KEYS.clone();
	}
}
