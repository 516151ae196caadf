package com.beltavia.domain.audit;

/**
 * Represents a search or bulk change operation.
 */
public interface BulkChangeOperation extends ChangeOperation {
	
	/**
	 * @return the query string which can be used to rebuild the bulk operation
	 */
	String getQueryString();
	
	/**
	 * Sets the query string.
	 * 
	 * @param queryString The query string
	 */
	void setQueryString(String queryString);

	/**
	 * Gets the query parameters as a serialized string.
	 * @return The parameters
	 */
	String getParameters();
	
	/**
	 * Sets the serialized query parameters as a string.
	 * @param parameters The parameters
	 */
	void setParameters(String parameters); 

}
