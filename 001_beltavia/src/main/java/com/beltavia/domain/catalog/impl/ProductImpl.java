/*
 * Maps products onto the TPRODUCT table with single-table inheritance, so bundles share the table
 * and the TYPE column tells each row's class. Keys come from the TPRODUCT row of
 * JPA_GENERATED_KEYS. Locale-dependent fields live in their own rows, each pointing back through
 * PRODUCT_UID. They are loaded with the product into a map keyed by their locale, and
 * getDisplayName reads from that map.
 */
package com.beltavia.domain.catalog.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;

import com.beltavia.domain.catalog.LocaleDependantFields;
import com.beltavia.domain.catalog.Product;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * A product: its code, selling dates, sales count and locale-dependent fields. Bundles share its table.
 */
@Entity
@Table(name = ProductImpl.TABLE_NAME)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "TYPE")
public class ProductImpl extends AbstractPersistableImpl implements Product {

	private static final long serialVersionUID = 5000000001L;

	/** The name of the table and generator. */
	public static final String TABLE_NAME = "TPRODUCT";

	private long uidPk;

	private String code;

	private Date startDate;

	private Date endDate;

	private int salesCount;

	/**
	 * Starts empty rather than null, so a new product can be looked up by locale before any fields
	 * are added. setLocaleDependantFieldsMap replaces the whole map, and passing null there makes
	 * getDisplayName throw NullPointerException.
	 */
	private Map<Locale, LocaleDependantFields> localeDependantFieldsMap = new HashMap<>();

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
	@Column(name = "CODE")
	public String getCode() {
		return code;
	}

	/**
	 * @param code the product code
	 */
	public void setCode(final String code) {
		this.code = code;
	}

	/**
	 * START_DATE and END_DATE are stored as full timestamps, so the time of day is kept along with
	 * the date.
	 */
	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "START_DATE")
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate the date from which the product is sold
	 */
	public void setStartDate(final Date startDate) {
		this.startDate = startDate;
	}

	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "END_DATE")
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate the date until which the product is sold
	 */
	public void setEndDate(final Date endDate) {
		this.endDate = endDate;
	}

	@Override
	@Basic
	@Column(name = "SALES_COUNT")
	public int getSalesCount() {
		return salesCount;
	}

	/**
	 * @param salesCount the number sold
	 */
	public void setSalesCount(final int salesCount) {
		this.salesCount = salesCount;
	}

	/**
	 * @return the locale-dependent fields by locale
	 */
	@OneToMany(targetEntity = ProductLocaleDependantFieldsImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@MapKey(name = "locale")
	@ElementJoinColumn(name = "PRODUCT_UID")
	public Map<Locale, LocaleDependantFields> getLocaleDependantFieldsMap() {
		return localeDependantFieldsMap;
	}

	/**
	 * @param localeDependantFieldsMap the locale-dependent fields by locale
	 */
	public void setLocaleDependantFieldsMap(final Map<Locale, LocaleDependantFields> localeDependantFieldsMap) {
		this.localeDependantFieldsMap = localeDependantFieldsMap;
	}

	@Override
	@Transient
	public String getDisplayName(final Locale locale) {
		// The lookup uses exact Locale equality with no fallback: a map holding only
		// Locale.ENGLISH answers Locale.US with null, as it does for any locale without an entry.
		LocaleDependantFields fields = getLocaleDependantFieldsMap().get(locale);
		if (fields == null) {
			return null;
		}
		return fields.getDisplayName();
	}
}
