/*
 * Defines a persisted rule condition that matches on a single brandCode parameter and allows no
 * exceptions. getRuleCode validates the element, then renders a delegate.catalogBrandIs call as
 * rule text; the other methods return fixed metadata.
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
 * Represents a brand condition.
 */
@Entity
@DiscriminatorValue("brandCondition")
@DataCache(enabled = false)
public class BrandConditionImpl extends AbstractRuleElementImpl implements RuleCondition {

	private static final long serialVersionUID = 5000000001L;
	
	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.BRAND_CONDITION;
	private static final String[] PARAMETER_KEYS = { "brandCode" };
	private static final RuleExceptionType[] ALLOWED_EXCEPTIONS = {};
	
	/**
	 * This is only the StringBuilder's starting capacity; longer output still builds because the
	 * buffer grows.
	 */
	private static final int EXPECTED_RULE_CODE_LENGTH = 61;
	
	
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
	
	/** {@inheritDoc} */
	@Override
	public boolean appliesInScenario(final int scenarioId) {
		// Only scenario id 2 is accepted; any other value, including 0 or negatives, gives false.
		return (scenarioId == 2);
	}
	
	@Override
	@Transient
	public RuleExceptionType[] getAllowedExceptions() {
		// Returns a copy so callers cannot alter the shared static array.
		return ALLOWED_EXCEPTIONS.clone();
	}
	
	/**
	 * Returns the rule code for this condition.
	 * 
	 * @return the rule code
	 * @throws EpDomainException thrown if something goes wrong
	 */
	@Override
	@Transient
	public String getRuleCode() throws EpDomainException {
		
		// Validation runs first, so a failing check throws before any text is built.
		validate();
		
		StringBuilder sbf = new StringBuilder(EXPECTED_RULE_CODE_LENGTH);
		sbf.append(" delegate.catalogBrandIs(product, ");		
		// With brandCode ABC and exception text E, the result is '
		// delegate.catalogBrandIs(product, true, "ABC", "E") ' with its leading and trailing
		// spaces.
		sbf.append("true, \"").append(getParamValue("brandCode"));				
		sbf.append("\", \"").append(getExceptionStr());
		sbf.append("\") ");
		return sbf.toString();
	}	
	
	@Override
	@Transient
	public String[] getParameterKeys() {
		return PARAMETER_KEYS.clone();
	}

}
