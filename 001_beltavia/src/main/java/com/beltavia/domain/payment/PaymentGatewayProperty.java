package com.beltavia.domain.payment;

import com.beltavia.persistence.api.Persistable;

/**
 * Generic domain object for import/export recording the properties of a <code>PaymentGatewayProperty</code>.
 *
 * @see PaymentGateway
 */
public interface PaymentGatewayProperty extends Persistable {

	/**
	 * Returns key for this property.
	 *
	 * @return the key for this property.
	 */
	String getKey();

	/**
	 * Setter for the key of this property object.
	 *
	 * @param key for the property.
	 */
	void setKey(String key);

	/**
	 * Getter for the value of this property.
	 *
	 * @return the value of this property.
	 */
	String getValue();

	/**
	 * Setter for the value of this property.
	 *
	 * @param value for the property.
	 */
	void setValue(String value);

}
