/*
 * Maps one top-selling product entry onto the TTOPSELLERPRODUCTS table, with keys from its own
 * JPA_GENERATED_KEYS row. The product is kept only as its uid in PRODUCT_UID, a plain number
 * rather than a relationship, so loading an entry never loads the product itself.
 */
package com.beltavia.domain.catalog.impl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import com.beltavia.domain.catalog.TopSellerProduct;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * A product among the top sellers of a category, keyed by the product's uid.
 */
@Entity
@Table(name = TopSellerProductImpl.TABLE_NAME)
public class TopSellerProductImpl extends AbstractPersistableImpl implements TopSellerProduct {

	private static final long serialVersionUID = 5000000001L;

	/** The name of the table and generator. */
	public static final String TABLE_NAME = "TTOPSELLERPRODUCTS";

	private long uidPk;

	/**
	 * A primitive long, so an entry whose product uid was never set holds 0 and is saved as 0, not
	 * as null.
	 */
	private long productUid;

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
	 * @return the uid of the product
	 */
	@Basic
	@Column(name = "PRODUCT_UID")
	public long getProductUid() {
		return productUid;
	}

	/**
	 * @param productUid the uid of the product
	 */
	public void setProductUid(final long productUid) {
		this.productUid = productUid;
	}
}
