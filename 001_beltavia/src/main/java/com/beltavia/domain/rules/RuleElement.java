package com.beltavia.domain.rules;

import com.beltavia.domain.EpDomainException;
import com.beltavia.persistence.api.Persistable;

import java.util.Set;

/**
 * A rule element: a condition or an action of a promotion rule, with its parameters and exceptions.
 */
public interface RuleElement extends Persistable {

	/**
	 * Gets the element kind ("Condition" or "Action").
	 *
	 * @return the kind
	 */
	String getKind();

	/**
	 * Sets the element kind.
	 *
	 * @param kind the kind
	 */
	void setKind(String kind);

	/**
	 * Gets the element type's property key.
	 *
	 * @return the type
	 */
	String getType();

	/**
	 * Sets the element type's property key.
	 *
	 * @param type the type
	 */
	void setType(String type);

	/**
	 * Gets the element type.
	 *
	 * @return the type
	 */
	RuleElementType getElementType();

	/**
	 * Gets the parameters.
	 *
	 * @return the parameters
	 */
	Set<RuleParameter> getParameters();

	/**
	 * Sets the parameters.
	 *
	 * @param parameters the parameters
	 */
	void setParameters(Set<RuleParameter> parameters);

	/**
	 * Adds a parameter.
	 *
	 * @param ruleParameter the parameter
	 */
	void addParameter(RuleParameter ruleParameter);

	/**
	 * Gets the exceptions.
	 *
	 * @return the exceptions
	 */
	Set<RuleException> getExceptions();

	/**
	 * Sets the exceptions.
	 *
	 * @param exceptions the exceptions
	 */
	void setExceptions(Set<RuleException> exceptions);

	/**
	 * Adds an exception.
	 *
	 * @param ruleException the exception
	 */
	void addException(RuleException ruleException);

	/**
	 * Sets the id of the rule the element belongs to.
	 *
	 * @param ruleId the rule id
	 */
	void setRuleId(long ruleId);

	/**
	 * Gets the value of a parameter, or an empty string when there is none.
	 *
	 * @param key the key
	 * @return the value
	 */
	String getParamValue(String key);

	/**
	 * Checks the parameters.
	 *
	 * @throws EpDomainException if a parameter is invalid
	 */
	void validate() throws EpDomainException;

	/**
	 * Tells whether the element applies in a scenario.
	 *
	 * @param scenarioId the scenario id
	 * @return true if it applies
	 */
	boolean appliesInScenario(int scenarioId);

	/**
	 * Gets the exception types the element allows.
	 *
	 * @return the types, or null when none is allowed
	 */
	RuleExceptionType[] getAllowedExceptions();

	/**
	 * Gets the element's rule code.
	 *
	 * @return the rule code
	 * @throws EpDomainException if a parameter is invalid
	 */
	String getRuleCode() throws EpDomainException;

	/**
	 * Gets the keys of the parameters the element needs.
	 *
	 * @return the keys
	 */
	String[] getParameterKeys();
}
