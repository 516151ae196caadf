package com.beltavia.domain.rules;

/**  
 * Marker interface for implied rule conditions.
 */
public interface ImpliedRuleCondition extends RuleCondition {

}
