/*
 * A JPA entity stored in TSETTINGDEFINITION that holds a setting's path, value type, default value
 * and last change time. Its mapping annotations sit on the getters rather than the fields, and its
 * primary key comes from a table-based generator that it shares with other entities through the
 * JPA_GENERATED_KEYS table.
 */
package com.beltavia.settings.domain.impl;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import com.beltavia.persistence.api.AbstractPersistableImpl;
import com.beltavia.settings.domain.SettingDefinition;

/**
 * The definition of a setting: its path, value type and default value.
 */
@Entity
@Table(name = SettingDefinitionImpl.TABLE_NAME)
public class SettingDefinitionImpl extends AbstractPersistableImpl implements SettingDefinition {

	/** Table name. */
	public static final String TABLE_NAME = "TSETTINGDEFINITION";

	/**
	 * Fixed, so that instances serialized through the superclass stay readable while the fields
	 * are unchanged; changing it makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 6000000001L;

	/**
	 * Holds 0, the Java default, until the persistence provider assigns a generated key.
	 */
	private long uidPk;

	private String path;

	private String valueType;

	private String defaultValue;

	private Date lastModifiedDate;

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
	 * Declared not null, so a definition needs a path before it is stored; the same holds for the
	 * value type.
	 */
	@Override
	@Basic
	@Column(name = "PATH", nullable = false)
	public String getPath() {
		return path;
	}

	/**
	 * @param path the path
	 */
	public void setPath(final String path) {
		this.path = path;
	}

	@Override
	@Basic
	@Column(name = "VALUE_TYPE", nullable = false)
	public String getValueType() {
		return valueType;
	}

	/**
	 * @param valueType the value type
	 */
	public void setValueType(final String valueType) {
		this.valueType = valueType;
	}

	/**
	 * Unlike path and value type, this column allows null, so a definition may have no default.
	 */
	@Override
	@Basic
	@Column(name = "DEFAULT_VALUE")
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @param defaultValue the default value
	 */
	public void setDefaultValue(final String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * TIMESTAMP keeps both the date and the time of day, not the date alone.
	 */
	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LAST_MODIFIED_DATE")
	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}

	/**
	 * @param lastModifiedDate the date of the last change
	 */
	public void setLastModifiedDate(final Date lastModifiedDate) {
		// The caller's Date object is kept, not copied, so changing that object later also changes
		// this entity's value.
		this.lastModifiedDate = lastModifiedDate;
	}
}
