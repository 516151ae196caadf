package com.beltavia.domain.pricing.impl;

import com.beltavia.domain.pricing.BaseAmount;
import com.beltavia.domain.pricing.exceptions.BaseAmountInvalidException;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;

/**
 * Base amount implementation.
 */
@Entity
@Table(name = BaseAmountImpl.TABLE_NAME)
@DataCache(enabled = true)
public class BaseAmountImpl extends AbstractEntityImpl implements BaseAmount {

	/** serial version uid. */
	private static final long serialVersionUID = 5000000001L;
	
	/**
	 * the table name.
	 */
	public static final String TABLE_NAME = "TBASEAMOUNT";

	private long uidPk;

	private String guid;

	private BigDecimal list;

	private BigDecimal sale;

	private BigDecimal quantity;
	private String objectGuid;

	private String objectType;

	private String descriptorGuid;
	
	/** Constructor. */
	public BaseAmountImpl() {
		// This constructor was left intentionally blank.
	}

	/**
	 * Constructor.
	 * 
	 * @param guid the object guid
	 * @param objGuid the guid of the parent ORM entity associated with this base amount
	 * @param objType the type of the parent ORM entity associated with this base amount
	 * @param qty the quantity of the base amount
	 * @param list the list value
	 * @param sale the sale value
	 * @param descriptorGuid the descriptor guid
	 * @throws BaseAmountInvalidException in case of parameters validation fails 
	 */
	public BaseAmountImpl(final String guid, final String objGuid, final String objType, final BigDecimal qty, final BigDecimal list, 
			final BigDecimal sale, final String descriptorGuid) throws BaseAmountInvalidException {
		super();
		this.guid = guid;
		this.objectGuid = objGuid;
		this.objectType = objType;
		this.quantity = qty;
		this.list = list;
		this.sale = sale;
		this.descriptorGuid = descriptorGuid;
	}

	@Basic
	@Column(name = "LIST")
	protected BigDecimal getListValueInternal() {
		return list;
	}
	
	protected void setListValueInternal(final BigDecimal list) {
		this.list = list;
	}
	
	@Basic
	@Column(name = "SALE")
	protected BigDecimal getSaleValueInternal() {
		return sale;
	}
	
	protected void setSaleValueInternal(final BigDecimal sale) {
		this.sale = sale;
	}

	/**
	 * @return the objectGUID
	 */
	@Override
	@Basic
	@Column(name = "OBJECT_GUID")
	public String getObjectGuid() {
		return objectGuid;
	}

	/**
	 * @param objectGuid the objectGUID to set
	 */
	public void setObjectGuid(final String objectGuid) {
		this.objectGuid = objectGuid;
	}

	/**
	 * @return the objectType
	 */
	@Override
	@Basic
	@Column(name = "OBJECT_TYPE")
	public String getObjectType() {
		return objectType;
	}

	/**
	 * @param objectType the objectType to set
	 */
	public void setObjectType(final String objectType) {
		this.objectType = objectType;
	}

	/**
	 * Delegates to the internal accessor so that reads go through the mapped property.
	 */
	@Override
	@Transient
	public BigDecimal getListValue() {
		return getListValueInternal();
	}

	@Override
	public void setListValue(final BigDecimal list) {
		setListValueInternal(list);
	}

	@Override
	@Transient
	public BigDecimal getSaleValue() {
		return getSaleValueInternal();
	}

	@Override
	public void setSaleValue(final BigDecimal sale) {
		setSaleValueInternal(sale);
	}

	/**
	 * @return the quantity
	 */
	@Override
	@Transient
	public BigDecimal getQuantity() {
		return getQuantityInternal();
	}

	@Basic
	@Column(name = "QUANTITY")
	protected BigDecimal getQuantityInternal() {
		return quantity;
	}
	
	protected void setQuantityInternal(final BigDecimal quantity) {
		this.quantity = quantity;
	}
	
	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(final BigDecimal quantity) {
		// BigDecimal.setScale(0) with no rounding mode throws ArithmeticException when digits
		// would be lost, so 2.00 becomes 2 but 2.5 throws. A null quantity throws
		// NullPointerException.
		setQuantityInternal(quantity.setScale(0)); // scale set to zero
	}

	/**
	 * @return the priceListDescriptorGuid
	 */
	@Override
	@Basic
	@Column(name = "PRICE_LIST_GUID")
	
	public String getPriceListDescriptorGuid() {
		return descriptorGuid;
	}

	/**
	 * @param descriptorGuid the priceListDescriptorGuid to set
	 */
	public void setPriceListDescriptorGuid(final String descriptorGuid) {
		this.descriptorGuid = descriptorGuid;
	}

	@Override
	@Basic
	@Column(name = "GUID")
	public String getGuid() {
		return guid;
	}
	
	public void setGuid(final String guid) {
		this.guid = guid;
	}
	
	/**
	 * Keys come from the JPA_GENERATED_KEYS row whose ID equals TABLE_NAME, so renaming the table
	 * constant changes which counter row is used.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
    @TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID",
                    valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	@Column(name = "UIDPK")
	public long getUidPk() {
		return this.uidPk;
	}
	
	@Override
	public void setUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}
	
	/**
	 * Output spans several lines, one field per line.
	 */
	@Override
	public String toString() {
		final StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("BaseAmount\n");
		strBuilder.append("GUID=");
		strBuilder.append(getGuid());
		strBuilder.append("\n");
		strBuilder.append("ObjectGUID=");
		strBuilder.append(getObjectGuid());
		strBuilder.append("\n");
		strBuilder.append("ObjectType=");
		strBuilder.append(getObjectType());
		strBuilder.append("\n");
		strBuilder.append("ListValue=");
		strBuilder.append(getListValue());
		strBuilder.append("\n");
		strBuilder.append("SaleValue=");
		strBuilder.append(getSaleValue());
		strBuilder.append("\n");
		strBuilder.append("Quantity=");
		strBuilder.append(getQuantity());
		strBuilder.append("\n");
		strBuilder.append("PriceListDescriptorGUID=");
		strBuilder.append(getPriceListDescriptorGuid());
		return strBuilder.toString();
	}
	
	@Override
	public void setQuantityScaleToInteger() {
		// Same scaling rule as setQuantity. This throws if quantity was never set, and the
		// constructor stores quantity as given without scaling.
		setQuantityInternal(getQuantityInternal().setScale(0));
	}
	
	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof BaseAmountImpl)) {
			return false;
		}
		
		final BaseAmountImpl that = (BaseAmountImpl) object;
		
		// Identity rests on guid alone. Two instances whose guid is null compare equal.
		return Objects.equals(this.guid, that.guid);
	}	

	@Override
	public int hashCode() {
		// This must stay in step with equals. Changing guid on an instance held in a hash-based
		// collection makes it unreachable there.
		return Objects.hash(this.guid);
	}


}
