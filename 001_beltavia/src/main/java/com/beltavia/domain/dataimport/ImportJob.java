package com.beltavia.domain.dataimport;

/**
 * A job that imports data: the CSV source and its format, the errors it allows and its import type.
 */
public interface ImportJob {

	/**
	 * @return the name of the CSV file
	 */
	String getCsvFileName();

	/**
	 * @return the column delimiter of the CSV file
	 */
	char getCsvFileColDelimeter();

	/**
	 * @return the text qualifier of the CSV file
	 */
	char getCsvFileTextQualifier();

	/**
	 * @return the number of failed rows allowed
	 */
	int getMaxAllowErrors();

	/**
	 * @return the import type
	 */
	ImportType getImportType();
}
