package com.beltavia.domain.payment.impl;

import com.beltavia.domain.payment.PaymentGatewayProperty;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.persistence.DataCache;

/**
 * Represents a payment gateway property in Elastic Path system.
 */
@Entity
@Table(name = PaymentGatewayPropertyImpl.TABLE_NAME)
@DataCache(enabled = true)
public class PaymentGatewayPropertyImpl extends AbstractPersistableImpl implements PaymentGatewayProperty {

	private static final long serialVersionUID = 5000000001L;

	/** name of the table. */
	public static final String TABLE_NAME = "TPAYMENTGATEWAYPROPERTIES";

	
	/**
	 * Mapping annotations sit on the getters, so JPA uses property access: it reads and writes
	 * each persistent value through these accessors, not the fields.
	 */
	private String key;
	/**
	 * Gets the payment property key.
	 * 
	 * @return the property key
	 */
	@Override
	@Column(name = "PROPKEY")
	public String getKey() {
		return key;
	}

	/**
	 * Sets the payment property key.
	 * 
	 * @param key the property key
	 */
	@Override
	public void setKey(final String key) {
		this.key = key;
	}
	
	private String value;
	/**
	 * Gets the value of the payment property.
	 * 
	 * @return the value
	 */
	@Override
	@Column(name = "PROPVALUE")
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the payment property.
	 * 
	 * @param value the value
	 */
	@Override
	public void setValue(final String value) {
		this.value = value;
	}

    /**
     * The id comes from the JPA_GENERATED_KEYS row whose ID equals TABLE_NAME, with LAST_VALUE
     * holding the counter; renaming TABLE_NAME therefore points at a different counter row.
     */
    private long uidPk;
    /**
     * Get the unique key of the Payment Gateway Property.
     *
     * @return the unique key of the Payment Gateway Property.
     */
    @Override
	@Id
    @Column(name = "UIDPK")
    @GeneratedValue(strategy = GenerationType.TABLE, generator = PaymentGatewayPropertyImpl.TABLE_NAME)
    @TableGenerator(name = PaymentGatewayPropertyImpl.TABLE_NAME,
                    table = "JPA_GENERATED_KEYS",
                    pkColumnName = "ID",
                    valueColumnName = "LAST_VALUE",
                    pkColumnValue = PaymentGatewayPropertyImpl.TABLE_NAME)
    public long getUidPk() {
        return this.uidPk;
    }

    /**
     * Set the unique key of the Payment Gateway Property.
     *
     * @param uid unique key of the Payment Gateway Property.
     */
    @Override
	public void setUidPk(final long uid) {
        // JPA calls this to assign the generated id when the entity is persisted or loaded.
        this.uidPk = uid;
    }

  
}
