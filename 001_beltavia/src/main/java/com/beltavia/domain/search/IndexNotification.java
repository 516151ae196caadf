package com.beltavia.domain.search;

import com.beltavia.persistence.api.Persistable;
import com.beltavia.service.search.IndexType;

/**
 * A notification that a search index must be updated.
 */
public interface IndexNotification extends Persistable {

	/**
	 * @return the index type
	 */
	IndexType getIndexType();

	/**
	 * @param indexType the index type
	 */
	void setIndexType(IndexType indexType);

	/**
	 * @return the update type
	 */
	UpdateType getUpdateType();

	/**
	 * @param updateType the update type
	 */
	void setUpdateType(UpdateType updateType);

	/**
	 * @return the uid of the affected entity
	 */
	Long getAffectedUid();

	/**
	 * @param affectedUid the uid of the affected entity
	 */
	void setAffectedUid(Long affectedUid);

	/**
	 * @return the type of the affected entity
	 */
	String getAffectedEntityType();

	/**
	 * @param affectedEntityType the type of the affected entity
	 */
	void setAffectedEntityType(String affectedEntityType);

	/**
	 * @return the query string selecting the affected entities
	 */
	String getQueryString();

	/**
	 * @param queryString the query string selecting the affected entities
	 */
	void setQueryString(String queryString);
}
