package com.beltavia.domain.rules.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.rules.RuleExceptionType;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;

/**
 * Rule exception for a product, identified by its product code.
 * 
 */
@Entity
@DiscriminatorValue("productException")
@DataCache(enabled = false)
public class ProductExceptionImpl extends AbstractRuleExceptionImpl {
	private static final long serialVersionUID = 5000000001L;
	private static final RuleExceptionType EXCEPTION_TYPE = RuleExceptionType.PRODUCT_EXCEPTION;
	private static final String[] PARAMETER_KEYS = {
		"productCode" };


	/** {@inheritDoc}. */
	@Transient
	public RuleExceptionType getExceptionType() {
		return EXCEPTION_TYPE;
	}
	
	/** {@inheritDoc}. Applies in scenarios 1 and 2. */
	public boolean appliesInScenario(final int scenarioId) {
		// Unlike the product conditions, which apply in one scenario each, this exception applies
		// in both scenarios 1 and 2.
		return (scenarioId == 1
			|| scenarioId == 2);
	}

	/**
	 * Generate DRL for a product of a specified product code.
	 * @return String of the DRL code for this exception.
	 * @throws EpDomainException in case of any error.
	 */
	@Transient
	public String getRuleCode() throws EpDomainException {
		// This exception contributes no DRL text of its own and does no validation here.
		return "";
	}

	/**
	 * This exception has only one parameter key.
	 * @return an array with product code parameter key.
	 */
	@Transient
	public String[] getParameterKeys() {
		// Returns a copy so callers cannot alter the shared static array.
		return PARAMETER_KEYS.clone();
	}
}
