/*
 * Maps the value of a content parameter for one locale onto the TCSLOCALEDEPENDANTVALUE table,
 * with keys from the table's own JPA_GENERATED_KEYS row. The value itself goes into the CONTENT
 * column. OpenJPA's data cache is turned off for this entity, so loads do not come from that
 * shared cache.
 */
package com.beltavia.domain.contentspace.impl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.persistence.DataCache;

import com.beltavia.domain.contentspace.ParameterLocaleDependantValue;
import com.beltavia.persistence.api.AbstractEntityImpl;

/**
 * The value of a parameter for one locale; the "dynamicContentParameterLocaleDependantValue" bean. Its row
 * is joined to the owning parameter value by the owner's CSPARAMETERVALUE_UID column.
 */
@Entity
@Table(name = ParameterLocaleDependantValueImpl.TABLE_NAME)
@DataCache(enabled = false)
public class ParameterLocaleDependantValueImpl extends AbstractEntityImpl implements ParameterLocaleDependantValue {

	/** The name of the table and generator to use for persistence. */
	public static final String TABLE_NAME = "TCSLOCALEDEPENDANTVALUE";

	private static final long serialVersionUID = 5000000001L;

	private long uidPk;

	private String guid;

	/**
	 * The locale is plain text that is never converted. Whatever string is set, such as "en_US" or
	 * "en-US", is stored and compared as given, so two spellings of one locale count as different
	 * values.
	 */
	private String locale;

	private String value;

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
	@Column(name = "GUID")
	public String getGuid() {
		return guid;
	}

	@Override
	public void setGuid(final String guid) {
		this.guid = guid;
	}

	@Override
	@Basic
	@Column(name = "LOCALE")
	public String getLocale() {
		return locale;
	}

	@Override
	public void setLocale(final String locale) {
		this.locale = locale;
	}

	@Override
	@Basic
	@Column(name = "CONTENT")
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(final String value) {
		this.value = value;
	}
}
