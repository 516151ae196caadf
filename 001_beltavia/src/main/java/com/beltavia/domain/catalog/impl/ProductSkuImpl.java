/*
 * Maps a product SKU onto the TPRODUCTSKU table, with keys from its own JPA_GENERATED_KEYS row.
 * Each SKU points to its product through PRODUCT_UID and owns option-value rows that point back to
 * it through PRODUCT_SKU_UID. Those rows are loaded with the SKU into a map keyed by option key.
 * getDisplayName reads through the product.
 */
package com.beltavia.domain.catalog.impl;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;

import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.catalog.ProductSku;
import com.beltavia.domain.skuconfiguration.SkuOptionValue;
import com.beltavia.domain.skuconfiguration.impl.JpaAdaptorOfSkuOptionValueImpl;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * A SKU of a product: its code, selling dates, weight, and the option values that configure it, by option key.
 */
@Entity
@Table(name = ProductSkuImpl.TABLE_NAME)
public class ProductSkuImpl extends AbstractPersistableImpl implements ProductSku {

	private static final long serialVersionUID = 5000000001L;

	/** The name of the table and generator. */
	public static final String TABLE_NAME = "TPRODUCTSKU";

	private long uidPk;

	private String skuCode;

	private Product product;

	private Date startDate;

	private Date endDate;

	private BigDecimal weight;

	private boolean shippable;

	/**
	 * Starts empty so that getOptionValues works on a new SKU. setOptionValueMap swaps in the
	 * given map itself, and passing null there makes getOptionValues throw NullPointerException.
	 */
	private Map<String, SkuOptionValue> optionValueMap = new HashMap<>();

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
	@Column(name = "SKUCODE")
	public String getSkuCode() {
		return skuCode;
	}

	/**
	 * @param skuCode the SKU code
	 */
	public void setSkuCode(final String skuCode) {
		this.skuCode = skuCode;
	}

	@Override
	@ManyToOne(targetEntity = ProductImpl.class)
	@JoinColumn(name = "PRODUCT_UID")
	public Product getProduct() {
		return product;
	}

	/**
	 * @param product the product of the SKU
	 */
	public void setProduct(final Product product) {
		this.product = product;
	}

	/**
	 * Start and end dates are stored as timestamps, keeping the time of day.
	 */
	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "START_DATE")
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate the date from which the SKU is sold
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
	 * @param endDate the date until which the SKU is sold
	 */
	public void setEndDate(final Date endDate) {
		this.endDate = endDate;
	}

	@Override
	@Basic
	@Column(name = "WEIGHT")
	public BigDecimal getWeight() {
		return weight;
	}

	/**
	 * @param weight the weight
	 */
	public void setWeight(final BigDecimal weight) {
		this.weight = weight;
	}

	@Override
	@Basic
	@Column(name = "SHIPPABLE")
	public boolean isShippable() {
		// A new SKU is not shippable until this is set to true.
		return shippable;
	}

	/**
	 * @param shippable true if the SKU is shipped
	 */
	public void setShippable(final boolean shippable) {
		this.shippable = shippable;
	}

	/**
	 * @return the option values by option key
	 */
	@OneToMany(targetEntity = JpaAdaptorOfSkuOptionValueImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@MapKey(name = "optionKey")
	@ElementJoinColumn(name = "PRODUCT_SKU_UID")
	public Map<String, SkuOptionValue> getOptionValueMap() {
		return optionValueMap;
	}

	/**
	 * @param optionValueMap the option values by option key
	 */
	public void setOptionValueMap(final Map<String, SkuOptionValue> optionValueMap) {
		this.optionValueMap = optionValueMap;
	}

	@Override
	@Transient
	public Collection<SkuOptionValue> getOptionValues() {
		// Returns the map's values view rather than a copy. It follows later changes to the map,
		// and removing an element from it removes that entry from the map.
		return getOptionValueMap().values();
	}

	/**
	 * Gives the display name of the SKU's product (inferred: the SKU has no name of its own).
	 *
	 * @param locale the locale
	 * @return the display name, or null
	 */
	@Override
	@Transient
	public String getDisplayName(final Locale locale) {
		// A product must be set first, or this throws NullPointerException. A product with no
		// entry for the locale yields null.
		return getProduct().getDisplayName(locale);
	}
}
