package com.beltavia.domain.dataimport;

import java.util.List;
import java.util.Locale;

import com.beltavia.persistence.api.Persistable;

/**
 * A row that failed to import, with its faults.
 */
public interface ImportBadRow extends Persistable {

	/**
	 * @return the faults
	 */
	List<ImportFault> getImportFaults();

	/**
	 * @param importFault the fault to add
	 */
	void addImportFault(ImportFault importFault);

	/**
	 * @param faults the faults to add
	 */
	void addImportFaults(List<ImportFault> faults);

	/**
	 * @return the error messages of the faults in the default locale
	 */
	List<String> getImportErrors();

	/**
	 * @param locale the locale
	 * @return the error messages of the faults in the locale
	 */
	List<String> getImportErrors(Locale locale);

	/**
	 * @return the row
	 */
	String getRow();

	/**
	 * @param row the row
	 */
	void setRow(String row);

	/**
	 * @return the row number
	 */
	int getRowNumber();

	/**
	 * @param rowNumber the row number
	 */
	void setRowNumber(int rowNumber);
}
