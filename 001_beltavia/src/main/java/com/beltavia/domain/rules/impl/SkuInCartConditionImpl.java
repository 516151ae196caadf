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
 * Represents a condition specifying the existence of a sku in the cart.
 */
@Entity
@DiscriminatorValue("skuInCartCondition")
@DataCache(enabled = false)
public class SkuInCartConditionImpl extends AbstractRuleElementImpl implements RuleCondition {

	private static final long serialVersionUID = 5000000001L;

	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.SKU_IN_CART_CONDITION;
	
	private static final String[] PARAMETER_KEYS = new String[] {
		"numItemsQuantifier", 
		"numItems", 
		"skuCode"};

	
	/** 
	 * Returns the value which identifies this object type.
	 * @return the RuleElementType enum which identifies this object type
	 */
	@Override
	@Transient
	public RuleElementType getElementType() {
		return RULE_ELEMENT_TYPE;
	}
	
	/**
	 * @{@link RuleElement}
	 */
	@Override
	@Transient
	protected String getElementKind() {
		return "Condition";
	}

	/**
	 * @{@link com.beltavia.domain.rules.RuleConditionOrAction#appliesInScenario(int)}.
	 */
	@Override
	public boolean appliesInScenario(final int scenarioId) {
		// Only scenario 1 applies; 2, 3 and any other id give false.
		switch(scenarioId) {
		case 1:
			return true;
		case 2:
		case 3:
		default:
			return false;
		}
	}
	
	/** 
	 * Returns an array of all allowed exception types.
	 * @return an array containing all allowed exception types
	 */
	@Override
	@Transient
	public RuleExceptionType[] getAllowedExceptions() {
		// Callers get null, not an empty array.
		return null;
	}
	
	/**
	 * Returns the rule code for this condition.
	 * @return the rule code for this condition
	 * @throws EpDomainException - in case of any errors
	 */
	@Override
	@Transient
	public String getRuleCode() throws EpDomainException {
		// Validation runs first, so a condition with invalid parameters throws instead of
		// producing rule code.
		validate();
		
		StringBuilder sbf = new StringBuilder();
		sbf.append(" delegate.cartContainsSku(cart, \"");
		sbf.append(getParamValue("skuCode")).append("\", \"");
		sbf.append(getParamValue("numItemsQuantifier")).append("\", ");
		// numItems goes in unquoted while the other two values are quoted. For example, skuCode
		// A1, quantifier Q and numItems 2 give ` delegate.cartContainsSku(cart, "A1", "Q", 2) `.
		sbf.append(getParamValue("numItems")).append(") ");

		return sbf.toString();
	}

	/**
	 * @return {@link RuleConditionOrAction#getParameterKeys()} for details
	 */
	@Override
	@Transient
	public String[] getParameterKeys() {
		// Hand out a copy so callers cannot change the shared static key array.
		return PARAMETER_KEYS.clone();
	}
}
