package com.beltavia.domain.advancedsearch;

/**
 * The kind of objects an advanced search query looks for; stored by name.
 */
public enum AdvancedQueryType {

	/** The query looks for the catalog's products. */
	PRODUCT
}
