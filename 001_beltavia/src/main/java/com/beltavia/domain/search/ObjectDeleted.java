package com.beltavia.domain.search;

import com.beltavia.persistence.api.Persistable;

import java.util.Date;

/**
 * This is basically a queue to indicate (fake) deletion for search service. Search table is separate from catalog
 * table. The object deletion for catalog will not be reflected in search table unless explicitly set in "deleted
 * object" table.
 */
public interface ObjectDeleted extends Persistable {

	/** object type for Sku uid. */
	String OBJECT_DELETED_TYPE_SKU = "sku";

	/**
	 * get the uid of the object deleted.
	 *
	 * @return object uid
	 */
	long getObjectUid();

	/**
	 * set the uid of the object deleted.
	 *
	 * @param objectUid the object uid
	 */
	void setObjectUid(long objectUid);

	/**
	 * get the object type of the object deleted.
	 *
	 * @return object type, such as Sku
	 */
	String getObjectType();

	/**
	 * @param objectType the type of the object to be deleted
	 */
	void setObjectType(String objectType);

	/**
	 * get deleted date.
	 *
	 * @return date object was deleted.
	 */
	Date getDeletedDate();

	/**
	 * set deleted date.
	 *
	 * @param deletedDate date object was deleted
	 */
	void setDeletedDate(Date deletedDate);

}
