package com.beltavia.csvimport;

/**
 * The import data type of a DTO: how CSV data is imported into DTOs of type T.
 *
 * @param <T> the DTO type
 */
public interface DtoImportDataType<T> {

	/**
	 * Initializes the import data type.
	 *
	 * @param baseObject the object the import works on, or null
	 */
	void init(Object baseObject);
}
