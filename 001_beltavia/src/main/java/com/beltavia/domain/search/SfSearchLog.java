package com.beltavia.domain.search;

import com.beltavia.persistence.api.Persistable;

import java.util.Date;

/**
 * Represents a search log entry.
 */
public interface SfSearchLog extends Persistable {
	
	/**
	 * @return the searchTime
	 */
	Date getSearchTime();

	/**
	 * @param searchTime the searchTime to set
	 */
	void setSearchTime(Date searchTime);

	/**
	 * @return the keywords
	 */
	String getKeywords();

	/**
	 * @param keywords the keywords to set
	 */
	void setKeywords(String keywords);

	/**
	 * @return the resultCount
	 */
	int getResultCount();

	/**
	 * @param resultCount the resultCount to set
	 */
	void setResultCount(int resultCount);

	/**
	 * @return the suggestionsGenerated
	 */
	boolean getSuggestionsGenerated();

	/**
	 * @param suggestionsGenerated the suggestionsGenerated to set
	 */
	void setSuggestionsGenerated(boolean suggestionsGenerated);

	/**
	 * Gets the category auid this search was restricted to.
	 * 
	 * @return the category auid
	 */
	long getCategoryRestriction();

	/**
	 * Sets the category auid this search was restricted to.
	 * 
	 * @param categoryRestriction auid of the category this search was restricted to.
	 */
	void setCategoryRestriction(long categoryRestriction);
}
