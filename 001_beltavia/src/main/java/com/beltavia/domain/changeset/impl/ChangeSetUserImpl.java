/*
 * Maps a user assigned to a change set onto the TCHANGESETUSER table. It holds only the user's
 * guid, with keys from the TCHANGESETUSER row of JPA_GENERATED_KEYS.
 */
package com.beltavia.domain.changeset.impl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import com.beltavia.domain.changeset.ChangeSetUser;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * A user assigned to a change set, kept by the user's guid.
 */
@Entity
@Table(name = ChangeSetUserImpl.TABLE_NAME)
public class ChangeSetUserImpl extends AbstractPersistableImpl implements ChangeSetUser {

	/** Table name. */
	public static final String TABLE_NAME = "TCHANGESETUSER";

	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	private String userGuid;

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
	 * The column is declared not null, so a guid must be set before the user is saved. The setter
	 * itself accepts null without any check.
	 */
	@Override
	@Basic
	@Column(name = "USER_GUID", nullable = false)
	public String getUserGuid() {
		return userGuid;
	}

	@Override
	public void setUserGuid(final String userGuid) {
		this.userGuid = userGuid;
	}
}
