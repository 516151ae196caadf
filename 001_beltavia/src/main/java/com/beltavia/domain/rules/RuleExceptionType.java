package com.beltavia.domain.rules;

/**
 * The types of rule exception.
 */
public enum RuleExceptionType {

	/** Excludes a category. */
	CATEGORY_EXCEPTION,
	/** Excludes a product. */
	PRODUCT_EXCEPTION,
	/** Excludes a SKU. */
	SKU_EXCEPTION
}
