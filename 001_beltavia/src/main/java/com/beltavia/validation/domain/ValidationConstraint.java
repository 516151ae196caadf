package com.beltavia.validation.domain;

import java.util.Locale;

/**
 * This interface represents a Validation for a given Validatable field.
 */
public interface ValidationConstraint {

	/**
	 * Get the ValidationConstraint.
	 *
	 * @return the constraint
	 */
	String getConstraint();

	/**
	 * Set the ValidationConstraint.
	 * @param constraint the constraint
	 *
	 */
	void setConstraint(String constraint);

	/**
	 * Set database primary key.
	 *
	 * @param uidPk database primary key
	 */
	public void setUidPk(long uidPk);

	/**
	 * Get persistence UID.
	 *
	 * @return persistent UID
	 */
	public long getUidPk();

	/**
	 * Set errorMessageKey.
	 *
	 * @param errorMessageKey the errorMessageKey.
	 */
	public void setErrorMessageKey(String errorMessageKey);

	/**
	 * Get errorMessageKey.
	 *
	 * @return the errorMessageKey
	 */
	public String getErrorMessageKey();

	/**
	 * Gets the localized error message.
	 *
	 * @param locale the {@link java.util.Locale}
	 * @return the localized error message for the given locale with fallback to default.
	 */
	public String getLocalizedErrorMessage(Locale locale);
}
