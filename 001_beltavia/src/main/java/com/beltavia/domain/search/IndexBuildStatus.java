package com.beltavia.domain.search;

import java.util.Date;
import com.beltavia.persistence.api.Persistable;
import com.beltavia.service.search.IndexType;

/**
 * The build status of a search index.
 */
public interface IndexBuildStatus extends Persistable {

	/**
	 * @return the index type
	 */
	IndexType getIndexType();

	/**
	 * @param indexType the index type
	 */
	void setIndexType(IndexType indexType);

	/**
	 * @return the status
	 */
	IndexStatus getIndexStatus();

	/**
	 * @param status the status
	 */
	void setIndexStatus(IndexStatus status);

	/**
	 * @return the date of the last build
	 */
	Date getLastBuildDate();

	/**
	 * @param lastBuildDate the date of the last build
	 */
	void setLastBuildDate(Date lastBuildDate);

	/**
	 * @return the date of the last change
	 */
	Date getLastModifiedDate();

	/**
	 * @param lastModifiedDate the date of the last change
	 */
	void setLastModifiedDate(Date lastModifiedDate);

	/**
	 * @return the start date of the running operation
	 */
	Date getOperationStartDate();

	/**
	 * @param operationStartDate the start date of the running operation
	 */
	void setOperationStartDate(Date operationStartDate);

	/**
	 * @return the number of records to index
	 */
	int getTotalRecords();

	/**
	 * @param totalRecords the number of records to index
	 */
	void setTotalRecords(int totalRecords);

	/**
	 * @return the number of records indexed
	 */
	int getProcessedRecords();

	/**
	 * @param processedRecords the number of records indexed
	 */
	void setProcessedRecords(int processedRecords);
}
