package com.beltavia.domain.store;

/**
 * Enum of the types of stores supported.
 */
public enum StoreType {

	/**
	 * Represents a business-to-business store.
	 */
	B2B,

	/**
	 * Represents a business-to-consumer store.
	 */
	B2C
}
