/*
 * Persists an import job's settings to TIMPORTJOB through JPA, with the mapping annotations on the
 * getters so the provider uses property access. The CSV file name, column delimiter, text
 * qualifier and allowed failure count each map to their own column. The import type is stored only
 * as its integer id, and every call to getImportType turns that id back into an ImportType through
 * the AbstractImportTypeImpl registry.
 */
package com.beltavia.domain.dataimport.impl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import com.beltavia.domain.dataimport.ImportJob;
import com.beltavia.domain.dataimport.ImportType;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * An import job: the CSV source and its format, the failed rows it allows and its import type (stored by id).
 */
@Entity
@Table(name = ImportJobImpl.TABLE_NAME)
public class ImportJobImpl extends AbstractPersistableImpl implements ImportJob {

	/** Table name. */
	public static final String TABLE_NAME = "TIMPORTJOB";

	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	private String csvFileName;

	/**
	 * The getter keeps the spelling Delimeter because it implements ImportJob's method and names
	 * the JPA property, so renaming it would break both.
	 */
	private char csvFileColDelimeter;

	private char csvFileTextQualifier;

	private int maxAllowErrors;

	/**
	 * Zero until setImportTypeId is called; it is the only stored link to the import type.
	 */
	private int importTypeId;

	/**
	 * Keys are drawn from the JPA_GENERATED_KEYS row whose ID is TIMPORTJOB.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		return uidPk;
	}

	@Override
	public void setUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	@Override
	@Basic
	@Column(name = "CSV_FILENAME")
	public String getCsvFileName() {
		return csvFileName;
	}

	/**
	 * @param csvFileName the name of the CSV file
	 */
	public void setCsvFileName(final String csvFileName) {
		this.csvFileName = csvFileName;
	}

	@Override
	@Basic
	@Column(name = "COL_DELIMETER")
	public char getCsvFileColDelimeter() {
		return csvFileColDelimeter;
	}

	/**
	 * @param csvFileColDelimeter the column delimiter of the CSV file
	 */
	public void setCsvFileColDelimeter(final char csvFileColDelimeter) {
		this.csvFileColDelimeter = csvFileColDelimeter;
	}

	@Override
	@Basic
	@Column(name = "TEXT_QUALIFIER")
	public char getCsvFileTextQualifier() {
		return csvFileTextQualifier;
	}

	/**
	 * @param csvFileTextQualifier the text qualifier of the CSV file
	 */
	public void setCsvFileTextQualifier(final char csvFileTextQualifier) {
		this.csvFileTextQualifier = csvFileTextQualifier;
	}

	@Override
	@Basic
	@Column(name = "MAX_ALLOW_ERRORS")
	public int getMaxAllowErrors() {
		return maxAllowErrors;
	}

	/**
	 * @param maxAllowErrors the number of failed rows allowed
	 */
	public void setMaxAllowErrors(final int maxAllowErrors) {
		this.maxAllowErrors = maxAllowErrors;
	}

	/**
	 * @return the id of the import type
	 */
	@Basic
	@Column(name = "IMPORT_TYPE")
	public int getImportTypeId() {
		return importTypeId;
	}

	/**
	 * @param importTypeId the id of the import type
	 */
	public void setImportTypeId(final int importTypeId) {
		this.importTypeId = importTypeId;
	}

	/**
	 * Transient, so it has no column and resolves the stored id on every call. With importTypeId 3
	 * it returns the type that registered id 3, or null if none has been constructed.
	 */
	@Override
	@Transient
	public ImportType getImportType() {
		return AbstractImportTypeImpl.getInstance(getImportTypeId());
	}
}
