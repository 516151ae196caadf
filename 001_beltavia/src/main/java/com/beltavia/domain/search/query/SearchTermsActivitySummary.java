package com.beltavia.domain.search.query;

import java.util.Date;

/**
 * How often and when search terms were last searched.
 */
public interface SearchTermsActivitySummary {

	/**
	 * @return the search terms
	 */
	String getSearchTerms();

	/**
	 * @return the id of the search terms
	 */
	SearchTermsMemento.SearchTermsId getSearchTermsId();

	/**
	 * @return the date of the last search
	 */
	Date getLastAccessDate();

	/**
	 * @return the number of searches
	 */
	int getSearchCount();
}
