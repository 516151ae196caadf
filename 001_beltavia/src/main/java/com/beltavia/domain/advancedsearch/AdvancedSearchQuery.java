package com.beltavia.domain.advancedsearch;

import com.beltavia.domain.cmuser.CmUser;
import com.beltavia.persistence.api.Persistable;

/**
 * A saved advanced search query.
 */
public interface AdvancedSearchQuery extends Persistable {

	/**
	 * @return the name
	 */
	String getName();

	/**
	 * @return the description
	 */
	String getDescription();

	/**
	 * @return the owner
	 */
	CmUser getOwner();

	/**
	 * @return the query content
	 */
	String getQueryContent();

	/**
	 * @return the query type
	 */
	AdvancedQueryType getQueryType();

	/**
	 * @return who can see the query
	 */
	QueryVisibility getQueryVisibility();

	/**
	 * Copies the content of another query into this one: all but its uid and query id.
	 *
	 * @param advancedSearchQuery the query to copy from
	 */
	void populateFrom(AdvancedSearchQuery advancedSearchQuery);
}
