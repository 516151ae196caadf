package com.beltavia.domain.rules;

/**
 * Models a EpRules' condition (when part).  
 */
public interface RuleCondition extends RuleElement {

	/**
	 * Constant to denote Condition element kind.
	 */
	String CONDITION_KIND = "Condition"; //$NON-NLS-1$
}
