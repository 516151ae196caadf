package com.beltavia.domain.catalog;

import java.util.Date;

import com.beltavia.persistence.api.Entity;

/**
 * A category of a catalog.
 */
public interface Category extends Entity, Comparable<Category> {

	/**
	 * @return the parent guid
	 */
	String getParentGuid();

	/**
	 * @param guid the guid
	 */
	void setParentGuid(String guid);

	/**
	 * @param parent the parent
	 */
	void setParent(Category parent);

	/**
	 * @return the parent
	 */
	boolean hasParent();

	/**
	 * @return the ordering
	 */
	int getOrdering();

	/**
	 * @param ordering the ordering
	 */
	void setOrdering(int ordering);

	/**
	 * @return the compound guid
	 */
	String getCompoundGuid();

	/**
	 * @return the last modified date
	 */
	Date getLastModifiedDate();

	/**
	 * @param lastModifiedDate the last modified date
	 */
	void setLastModifiedDate(Date lastModifiedDate);

	/**
	 * @return the catalog
	 */
	Catalog getCatalog();

	/**
	 * @param catalog the catalog
	 */
	void setCatalog(Catalog catalog);

	/**
	 * @return the code of the category
	 */
	String getCode();
}
