/*
 * Maps tag operators to the TTAGOPERATOR table with only a generated numeric key and a GUID that
 * must be present and unique.
 */
package com.beltavia.tags.domain.impl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.persistence.jdbc.Unique;

import com.beltavia.persistence.api.AbstractEntityImpl;
import com.beltavia.tags.domain.TagOperator;

/**
 * An operator of tag conditions; tag value types join their operators by its GUID.
 */
@Entity
@Table(name = TagOperatorImpl.TABLE_NAME)
public class TagOperatorImpl extends AbstractEntityImpl implements TagOperator {

	/** Table name. */
	public static final String TABLE_NAME = "TTAGOPERATOR";

	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	private String guid;

	/**
	 * Keys come from the shared JPA_GENERATED_KEYS table. The row whose ID equals this table's
	 * name holds the last value handed out, so each table keeps its own counter there.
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
	 * The GUID may not be null and must be unique across operators under the TAGOPERATOR_UNIQUE
	 * constraint, so saving a duplicate fails when the change is written to the database.
	 */
	@Override
	@Basic
	@Column(name = "GUID", nullable = false)
	@Unique(name = "TAGOPERATOR_UNIQUE")
	public String getGuid() {
		return guid;
	}

	@Override
	public void setGuid(final String guid) {
		this.guid = guid;
	}
}
