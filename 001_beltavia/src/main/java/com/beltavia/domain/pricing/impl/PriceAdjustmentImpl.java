/*
 * Persists a price adjustment as a JPA entity in the TPRICEADJUSTMENT table, holding one
 * adjustment amount for one price list guid. The mapping annotations sit on the getters, so the
 * provider reads and writes state through the accessors rather than the fields. The primary key
 * comes from a table generator, and the productIndex fetch group loads only the price list guid
 * and the amount. Equality and hashing defer to the superclass after a type check.
 */
package com.beltavia.domain.pricing.impl;

import com.beltavia.domain.pricing.PriceAdjustment;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * {@link PriceAdjustment} Persistent implementation.
 */
@Entity
@Table(name = PriceAdjustmentImpl.TABLE_NAME)
@org.apache.openjpa.persistence.DataCache(enabled = true)
@org.apache.openjpa.persistence.FetchGroup(
        name ="productIndex",
        attributes = {
                @org.apache.openjpa.persistence.FetchAttribute(name = "priceListGuid"),
                @org.apache.openjpa.persistence.FetchAttribute(name = "adjustmentAmount")
        })
public class PriceAdjustmentImpl extends AbstractEntityImpl implements PriceAdjustment {

    /**
	 * for serialization
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * the SQL table name.
	 */
	public static final String TABLE_NAME = "TPRICEADJUSTMENT";

	// Surrogate primary key, assigned by the table generator declared on getUidPk.
	private long uidPk;

	private String guid;

	// Stored in PRICE_LIST_GUID and AMOUNT; the fetch group refers to the property names
	// priceListGuid and adjustmentAmount, not to these field names.
	private String plGuid;
	private BigDecimal amount;


	/**
	 * {@inheritDoc}
	 */
	@Override
	@Basic
	@Column(name = "AMOUNT")
	public BigDecimal getAdjustmentAmount() {
		return amount;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Basic
	@Column(name = "PRICE_LIST_GUID")
	public String getPriceListGuid() {
		return plGuid;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Basic
	@Column(name = "GUID")
    public String getGuid() {
		return guid;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setGuid(final String sGuid) {
		guid = sGuid;
	}

    // Keys are drawn from the JPA_GENERATED_KEYS table, from the row whose ID is TPRICEADJUSTMENT,
    // with the last issued value held in LAST_VALUE.
    @Override
    @Id
    @Column(name = "UIDPK")
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "TPRICEADJUSTMENT")
    @TableGenerator(name = "TPRICEADJUSTMENT",
            table = "JPA_GENERATED_KEYS",
            pkColumnName = "ID",
            valueColumnName = "LAST_VALUE",
            pkColumnValue = "TPRICEADJUSTMENT")
    public long getUidPk() {
        return uidPk;
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPriceListGuid(final String priceListGuid) {
		this.plGuid = priceListGuid;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setAdjustmentAmount(final BigDecimal adjustmentAmount) {
		this.amount = adjustmentAmount;
	}


	/**
	 * Two PriceAdjustment objects are equal if both are PriceAdjustmentImpl and the superclass considers them equal.
	 * @param obj an object to compare
	 * @return true if the objects are equal
	 */
	@Override
	public boolean equals(final Object obj) {
		// Null and every other type return false before the superclass comparison, so another
		// PriceAdjustment implementation never equals this one.
		if (!(obj instanceof PriceAdjustmentImpl)) {
			return false;
		}
		return super.equals(obj);
	}

	// Uses the same superclass logic as equals, so equal objects keep equal hash codes.
	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
