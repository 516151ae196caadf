/*
 * Maps a tax code to TTAXCODE through annotated getters: a generated key, a required code and a
 * required guid of at most 64 characters.
 */
package com.beltavia.domain.tax.impl;

import com.beltavia.domain.tax.TaxCode;
import com.beltavia.persistence.api.AbstractEntityImpl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * A tax code.
 */
@Entity
@Table(name = TaxCodeImpl.TABLE_NAME)
public class TaxCodeImpl extends AbstractEntityImpl implements TaxCode {

	private static final long serialVersionUID = 5000000001L;

	/** The table name. */
	public static final String TABLE_NAME = "TTAXCODE";

	private long uidPk;

	/**
	 * CODE is declared non-null but not unique.
	 */
	private String code;

	private String guid;

	/**
	 * The key is drawn from row TTAXCODE of JPA_GENERATED_KEYS on first save; until then uidPk
	 * holds whatever setUidPk put there, 0 by default.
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

	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	@Basic
	@Column(name = "CODE", nullable = false)
	public String getCode() {
		return code;
	}

	/**
	 * Sets the code.
	 *
	 * @param code the code
	 */
	public void setCode(final String code) {
		this.code = code;
	}

	/**
	 * Unlike CODE, GUID has a declared length of 64, so a longer guid exceeds the column.
	 */
	@Override
	@Basic
	@Column(name = "GUID", nullable = false, length = 64)
	public String getGuid() {
		return guid;
	}

	@Override
	public void setGuid(final String guid) {
		this.guid = guid;
	}
}
