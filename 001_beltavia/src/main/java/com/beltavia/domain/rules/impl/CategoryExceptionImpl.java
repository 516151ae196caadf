package com.beltavia.domain.rules.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.rules.RuleExceptionType;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;

/**
 * Rule exception that checks if the purchase contains items from a category.
 */
@Entity
@DiscriminatorValue("categoryException")
@DataCache (enabled = false)
public class CategoryExceptionImpl extends AbstractRuleExceptionImpl {
	
	private static final long serialVersionUID = 5000000001L;

	private static final RuleExceptionType EXCEPTION_TYPE = RuleExceptionType.CATEGORY_EXCEPTION;
	
	// The single key here must match the "categoryCode" name read in getRuleCode, or the lookup
	// there finds no value.
	private static final String[] PARAMETER_KEYS = new String[]{"categoryCode"};

	@Override
	@Transient
	public RuleExceptionType getExceptionType() {
		return EXCEPTION_TYPE;
	}
	
	/**
	 * Category exceptions apply in scenarios 1 and 2.
	 * 
	 * @param scenarioId the scenario id.
	 * @return true if scenario applies.
	 */
	@Override
	public boolean appliesInScenario(final int scenarioId) {
		return  (scenarioId == 1) 
				|| (scenarioId == 2);
	}
	
	/**
	 * Returns the rule code for this exception.
	 * 
	 * @return the rule code.
	 * @throws EpDomainException in case of error.
	 */
	@Transient
	public String getRuleCode() throws EpDomainException {
		// Validation runs before any text is built, so an error is thrown instead of returning
		// partial rule code.
		validate();
		
		StringBuilder result = new StringBuilder();

		String categoryCode = super.getParamValue("categoryCode");

		// Create line ${tab}${tab}ruleExceptions.addCategoryId("PHNS");
		result.append("\t\truleExceptions.addCategoryId(\"");
		result.append(categoryCode);
		result.append("\");\n");

		return result.toString();
	}
	
	@Override
	@Transient
	public String[] getParameterKeys() {
		// Returns a copy so callers cannot alter the shared static key array that every instance
		// hands out.
		return PARAMETER_KEYS.clone();
	}

}
