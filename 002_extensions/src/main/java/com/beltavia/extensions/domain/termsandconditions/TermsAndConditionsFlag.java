package com.beltavia.extensions.domain.termsandconditions;

import com.beltavia.persistence.api.Entity;

/**
 * A terms-and-conditions flag a shopper can be asked to accept, known by its code.
 */
public interface TermsAndConditionsFlag extends Entity {

	/**
	 * Gets the code of the flag.
	 *
	 * @return the code
	 */
	String getCode();

	/**
	 * Sets the code of the flag.
	 *
	 * @param code the code
	 */
	void setCode(String code);
}
