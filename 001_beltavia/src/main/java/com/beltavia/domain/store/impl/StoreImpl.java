/*
 * Maps a store to TSTORE through annotated getters, holding only a generated key and a required
 * unique code; TABLE_NAME also names the key generator's row.
 */
package com.beltavia.domain.store.impl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import com.beltavia.domain.store.Store;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * The default implementation of {@link Store}.
 */
@Entity
@Table(name = StoreImpl.TABLE_NAME)
public class StoreImpl extends AbstractPersistableImpl implements Store {

	/** The name of the table and generator to use for persistence. */
	public static final String TABLE_NAME = "TSTORE";

	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	/**
	 * STORECODE is declared non-null and unique, so saving a second store with the same code, or
	 * one with no code, breaks the column's constraints.
	 */
	private String code;

	/**
	 * The key comes from row TSTORE of JPA_GENERATED_KEYS when the store is saved.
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
	 * Gets the store's unique code.
	 *
	 * @return the code
	 */
	@Basic
	@Column(name = "STORECODE", nullable = false, unique = true)
	public String getCode() {
		return code;
	}

	/**
	 * Sets the store's unique code.
	 *
	 * @param code the code
	 */
	public void setCode(final String code) {
		this.code = code;
	}
}
