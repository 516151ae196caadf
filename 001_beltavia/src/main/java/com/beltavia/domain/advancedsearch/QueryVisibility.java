package com.beltavia.domain.advancedsearch;

/**
 * Who can see a saved advanced search query; stored by name.
 */
public enum QueryVisibility {

	/** Only the query's owner sees it. */
	PRIVATE,

	/** Every user sees it. */
	PUBLIC
}
