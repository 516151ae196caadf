/*
 * Maps a customer to the TCUSTOMER table through JPA, with the mapping annotations on the getters,
 * so the provider reads and writes state through the getter and setter pairs. Its only state is
 * the generated numeric key and the guid.
 */
package com.beltavia.domain.customer.impl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import com.beltavia.domain.customer.Customer;
import com.beltavia.persistence.api.AbstractEntityImpl;

/**
 * The default implementation of {@link Customer}.
 */
@Entity
@Table(name = CustomerImpl.TABLE_NAME)
public class CustomerImpl extends AbstractEntityImpl implements Customer {

	/** The name of the table and generator to use for persistence. */
	public static final String TABLE_NAME = "TCUSTOMER";

	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	private String guid;

	/**
	 * Keys are drawn from the JPA_GENERATED_KEYS row whose ID is TCUSTOMER; the provider advances
	 * its LAST_VALUE column.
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
	 * The guid must be set before persisting, because the column is non-null, unique and at most
	 * 64 characters.
	 */
	@Override
	@Basic
	@Column(name = "GUID", nullable = false, unique = true, length = 64)
	public String getGuid() {
		return guid;
	}

	@Override
	public void setGuid(final String guid) {
		this.guid = guid;
	}
}
