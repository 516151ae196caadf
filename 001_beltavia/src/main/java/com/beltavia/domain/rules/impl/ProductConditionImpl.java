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
 * ProductCondition requires the product to be a specific catalog product.
 */
@Entity
@DiscriminatorValue("productCondition")
@DataCache(enabled = false)
public class ProductConditionImpl extends AbstractRuleElementImpl implements RuleCondition {
	private static final long serialVersionUID = 5000000001L;
	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.PRODUCT_CONDITION;
	private static final String[] PARAMETER_KEYS = {
		"productCode" };
	private static final RuleExceptionType[] ALLOWED_EXCEPTIONS = { };

	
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

	/** {@inheritDoc}. Applies only in scenario 2. */
	public boolean appliesInScenario(final int scenarioId) {
		return (scenarioId == 2);
	}
	
	/** {@inheritDoc}. */
	@Transient
	public RuleExceptionType[] getAllowedExceptions() {
		// Returns a copy so callers cannot alter the shared static array; this condition allows no
		// exceptions, so the copy is empty.
		return ALLOWED_EXCEPTIONS.clone();
	}

	/**
	 * Generate DRL for a specific catalog product.
	 * 
	 * @return String of the DRL code for this condition.
	 * @throws EpDomainException in case of any error.
	 */
	@Transient
	@Override
	public String getRuleCode() throws EpDomainException {
		// Validation runs before any text is built, so an invalid condition raises
		// EpDomainException instead of returning partial DRL.
		validate();
		final StringBuilder sbf = new StringBuilder();
		sbf.append(" delegate.catalogProductIs(product, ");
		sbf.append("true, \"");
		// The product code is inserted verbatim between double quotes. For code "P100" the result
		// is ` delegate.catalogProductIs(product, true, "P100", "<exceptions>") `.
		sbf.append(getParamValue("productCode"));
		sbf.append("\", \"").append(getExceptionStr());
		sbf.append("\") ");
		return sbf.toString();
	}

	/**
	 * This rule has only one parameter key.
	 * @return an array with product code parameter key.
	 */
	@Transient
	public String[] getParameterKeys() {
		return PARAMETER_KEYS.clone();
	}
}
