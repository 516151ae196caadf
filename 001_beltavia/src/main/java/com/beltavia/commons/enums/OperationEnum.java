package com.beltavia.commons.enums;

/**
 * This enumeration is for setting the operation type of a rule.
 */
public enum OperationEnum {

	/** Status of an Operational Rule. */
	OPERATIONAL,

	/** Status of an Nonoperational Rule. */
	NONOPERATIONAL;
}
