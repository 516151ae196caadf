/*
 * Holds one user-input parameter's settings as plain bean properties filled by its setters;
 * isRequired reports the required flag, which stays false until setRequired(true) is called.
 */
package com.beltavia.domain.contentspace.impl;

import com.beltavia.domain.contentspace.Parameter;

/**
 * The "dynamicContentUserInputParameter" bean: a parameter whose value the user gives. It is optional
 * unless configured as required.
 */
public class UserInputParameterImpl implements Parameter {

	private static final long serialVersionUID = 5000000001L;

	private String parameterId;

	private String description;

	/**
	 * Returned as is by isLocalizable, and false until set.
	 */
	private boolean localizable;

	private boolean required;

	@Override
	public void setParameterId(final String parameterId) {
		this.parameterId = parameterId;
	}

	@Override
	public void setDescription(final String description) {
		this.description = description;
	}

	@Override
	public void setLocalizable(final boolean localizable) {
		this.localizable = localizable;
	}

	@Override
	public boolean isLocalizable() {
		return localizable;
	}

	/**
	 * Sets whether the parameter must have a value.
	 *
	 * @param required true when a value is required
	 */
	public void setRequired(final boolean required) {
		this.required = required;
	}

	@Override
	public boolean isRequired() {
		return required;
	}
}
