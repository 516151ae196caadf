/*
 * Maps a tax region to TTAXREGION and identifies it by name alone: equals and hashCode ignore the
 * generated key. A hashed set therefore keeps one region per name, and a saved and an unsaved
 * region with the same name count as equal.
 */
package com.beltavia.domain.tax.impl;

import com.beltavia.domain.tax.TaxRegion;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * A region of a tax category, known by its name.
 */
@Entity
@Table(name = TaxRegionImpl.TABLE_NAME)
public class TaxRegionImpl extends AbstractPersistableImpl implements TaxRegion {

	private static final long serialVersionUID = 5000000001L;

	/** The table name. */
	public static final String TABLE_NAME = "TTAXREGION";

	private long uidPk;

	private String regionName;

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
	@Column(name = "REGION_NAME", nullable = false)
	public String getRegionName() {
		return regionName;
	}

	/**
	 * Sets the region name.
	 *
	 * @param regionName the name
	 */
	public void setRegionName(final String regionName) {
		this.regionName = regionName;
	}

	/**
	 * Regions of the same name are equal: a category holds one region per name.
	 *
	 * @param obj the other object
	 * @return true if it is a region of the same name
	 */
	@Override
	public boolean equals(final Object obj) {
		// Accepts any TaxRegion, not just this class, and treats two null names as equal; a null
		// argument fails instanceof and yields false.
		return obj instanceof TaxRegion && Objects.equals(getRegionName(), ((TaxRegion) obj).getRegionName());
	}

	@Override
	public int hashCode() {
		// Hashes exactly what equals compares, so equal regions share a hash; a null name hashes
		// to 0.
		return Objects.hashCode(getRegionName());
	}
}
