package com.beltavia.tags.domain;

import java.util.Set;

import com.beltavia.persistence.api.Entity;
import com.beltavia.validation.domain.ValidationConstraint;

/**
 * The type of a tag's value: its Java type, picker, operators, allowed values and validation constraints.
 */
public interface TagValueType extends Entity {

	/**
	 * @return the Java type name
	 */
	String getJavaType();

	/**
	 * @param javaType the Java type name
	 */
	void setJavaType(String javaType);

	/**
	 * @return the key of the UI picker
	 */
	String getUIPickerKey();

	/**
	 * @param uiPickerKey the key of the UI picker
	 */
	void setUIPickerKey(String uiPickerKey);

	/**
	 * @return the operators
	 */
	Set<TagOperator> getOperators();

	/**
	 * @return the allowed values
	 */
	Set<TagAllowedValue> getAllowedValues();

	/**
	 * @param tagAllowedValue the allowed value to add
	 */
	void addAllowedValue(TagAllowedValue tagAllowedValue);

	/**
	 * @return the validation constraints
	 */
	Set<ValidationConstraint> getValidationConstraints();

	/**
	 * @param validationConstraints the validation constraints
	 */
	void setValidationConstraints(Set<ValidationConstraint> validationConstraints);
}
