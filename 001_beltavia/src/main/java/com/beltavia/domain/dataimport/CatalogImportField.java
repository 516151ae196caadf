package com.beltavia.domain.dataimport;

import com.beltavia.domain.catalog.Catalog;

/**
 * An import field of a catalog object.
 */
public interface CatalogImportField {

	/**
	 * @return whether the field belongs to a catalog object
	 */
	boolean isCatalogObject();

	/**
	 * @param catalog the catalog the field imports into
	 */
	void setCatalog(Catalog catalog);
}
