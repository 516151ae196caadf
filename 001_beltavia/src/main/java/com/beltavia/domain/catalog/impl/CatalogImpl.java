/*
 * Maps a catalog onto the TCATALOG table through JPA property access, since the mapping
 * annotations sit on the getters rather than the fields. Keys come from the row of
 * JPA_GENERATED_KEYS whose ID is the table name. The guid is a column of up to 64 characters. The
 * default locale is turned into text on write and back into a Locale on read.
 */
package com.beltavia.domain.catalog.impl;

import java.util.Locale;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.Persistent;

import com.beltavia.domain.catalog.Catalog;
import com.beltavia.persistence.api.AbstractEntityImpl;

/**
 * A catalog: its code and the locale its localized values fall back to.
 */
@Entity
@Table(name = CatalogImpl.TABLE_NAME)
public class CatalogImpl extends AbstractEntityImpl implements Catalog {

	private static final long serialVersionUID = 5000000001L;

	/** The name of the table and generator. */
	public static final String TABLE_NAME = "TCATALOG";

	private long uidPk;

	private String guid;

	private String code;

	private Locale defaultLocale;

	/**
	 * Each entity drawing keys this way has its own generator row, so TCATALOG keys advance apart
	 * from the keys of other tables that share JPA_GENERATED_KEYS.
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
	@Column(name = "GUID", length = 64)
	public String getGuid() {
		return guid;
	}

	@Override
	public void setGuid(final String guid) {
		this.guid = guid;
	}

	@Override
	@Basic
	@Column(name = "CODE")
	public String getCode() {
		return code;
	}

	/**
	 * @param code the code of the catalog
	 */
	public void setCode(final String code) {
		this.code = code;
	}

	/**
	 * OpenJPA stores the locale as the result of its toString, so Locale.CANADA_FRENCH is written
	 * as "fr_CA". When the row is loaded, LocaleUtils.toLocale parses that text back into a
	 * Locale.
	 */
	@Override
	@Persistent
	@Column(name = "DEFAULT_LOCALE")
	@Externalizer("toString")
	@Factory("org.apache.commons.lang.LocaleUtils.toLocale")
	public Locale getDefaultLocale() {
		return defaultLocale;
	}

	/**
	 * @param defaultLocale the locale that localized values fall back to
	 */
	public void setDefaultLocale(final Locale defaultLocale) {
		this.defaultLocale = defaultLocale;
	}
}
