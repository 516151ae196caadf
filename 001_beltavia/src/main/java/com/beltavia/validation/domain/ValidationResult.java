/*
 * An immutable result holding a valid flag and, on failure, the message key of the failed
 * constraint; passed results can share the VALID instance.
 */
package com.beltavia.validation.domain;

import java.io.Serializable;

/**
 * The result of a validation: valid, or invalid with the error message key of the failed constraint.
 */
public class ValidationResult implements Serializable {

	/** The result of a passed validation. */
	public static final ValidationResult VALID = new ValidationResult(true, null);

	private static final long serialVersionUID = 5000000001L;

	private final boolean valid;

	private final String errorMessageKey;

	/**
	 * @param valid whether the validation passed
	 * @param errorMessageKey the error message key of the failed constraint, or null
	 */
	public ValidationResult(final boolean valid, final String errorMessageKey) {
		// Nothing ties the key to the flag: VALID keeps a null key, and a failed result carries
		// whatever key the caller passes in.
		this.valid = valid;
		this.errorMessageKey = errorMessageKey;
	}

	/**
	 * @return whether the validation passed
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * @return the error message key of the failed constraint, or null
	 */
	public String getErrorMessageKey() {
		return errorMessageKey;
	}
}
