package com.beltavia.extensions.domain.termsandconditions;

import com.beltavia.persistence.api.Persistable;

/**
 * A terms-and-conditions flag kept with a cart order, known by its code.
 */
public interface CartOrderTermsAndConditionsFlag extends Persistable {

	/**
	 * Gets the code of the flag.
	 *
	 * @return the code
	 */
	String getCode();
}
