package com.beltavia.domain.rules;

/**
 * An object which represents an active rule. 
 */
public interface ActiveRule {

	/**
	 * Retrieve the entity's rule id.
	 * 
	 * @return the entity's rule id
	 */
	long getRuleId();
	
	/**
	 * Set the entity's rule id.
	 * @param ruleId the entity's rule id.
	 */
	void setRuleId(final long ruleId);
	
}
