package com.beltavia.domain.dataimport;

/**
 * A type of import, identified by its type id.
 */
public interface ImportType {

	/**
	 * @return the type id
	 */
	int getTypeId();
}
