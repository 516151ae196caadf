/*
 * JPA entity for a terms-and-conditions flag of a cart order. It is stored in table TCARTORDERTNCS
 * with a generated UIDPK key and a non-null CODE column.
 */
package com.beltavia.extensions.domain.termsandconditions.impl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import com.beltavia.extensions.domain.termsandconditions.CartOrderTermsAndConditionsFlag;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * The default implementation of {@link CartOrderTermsAndConditionsFlag}; its rows belong to a cart order through
 * CARTORDER_UID.
 */
@Entity
@Table(name = CartOrderTermsAndConditionsFlagImpl.TABLE_NAME)
public class CartOrderTermsAndConditionsFlagImpl extends AbstractPersistableImpl implements CartOrderTermsAndConditionsFlag {

	/** The name of the table and generator to use for persistence. */
	public static final String TABLE_NAME = "TCARTORDERTNCS";

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Zero until JPA assigns a generated key when the entity is persisted.
	 */
	private long uidPk;

	private String code;

	/**
	 * Keys come from the JPA_GENERATED_KEYS table, from the row whose ID is TABLE_NAME; its
	 * LAST_VALUE column records the keys already handed out. The mapping annotations sit on the
	 * getters, so JPA reads and writes the entity through these accessors.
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
	@Column(name = "CODE", nullable = false)
	public String getCode() {
		// ExtCartOrder stores flags by this code, so a flag with the same code replaces an earlier
		// one there.
		return code;
	}

	/**
	 * Sets the code of the flag.
	 *
	 * @param code the code
	 */
	public void setCode(final String code) {
		this.code = code;
	}
}
