package com.beltavia.validation.validators.impl;

import com.beltavia.validation.constraints.MultiOptionConstraint;
import com.beltavia.validation.validators.util.MultiOptionHandler;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Validate multi option values.
 * <p>
 * This class is functionally equivalent to {@link SingleOptionValidator}; the only distinction is that this particular implementation
 * is intended to operate on an input {@code String} which represents a CSV.
 *
 */
public class MultiOptionValidator implements ConstraintValidator<MultiOptionConstraint, String>  {
	private String[] validFieldOptions;

	@Override
	public void initialize(final MultiOptionConstraint constraintAnnotation) {
		// Allowed options are read once from the annotation and reused for every value.
		this.validFieldOptions = constraintAnnotation.validFieldOptions();
	}

	@Override
	public boolean isValid(final String inputCSV, final ConstraintValidatorContext context) {
		String[] invalidOptions = MultiOptionHandler.getInvalidOptions(inputCSV, this.validFieldOptions);
		// A null or empty result from the handler means every CSV entry matched an allowed option.
		// Any returned entry makes the whole value invalid.
		return (invalidOptions == null || invalidOptions.length == 0);
	}
}
