package com.beltavia.domain.rules;

import com.beltavia.persistence.api.Persistable;

/**
 * An exception attached to a rule element: what the element leaves out.
 */
public interface RuleException extends Persistable {

	/**
	 * Gets the exception type.
	 *
	 * @return the type
	 */
	RuleExceptionType getExceptionType();

	/**
	 * Tells whether the exception applies in a scenario.
	 *
	 * @param scenarioId the scenario id
	 * @return true if it applies
	 */
	boolean appliesInScenario(int scenarioId);

	/**
	 * Gets the keys of the parameters the exception needs.
	 *
	 * @return the keys
	 */
	String[] getParameterKeys();

	/**
	 * Gets the value of a parameter, or an empty string when there is none.
	 *
	 * @param key the key
	 * @return the value
	 */
	String getParamValue(String key);
}
