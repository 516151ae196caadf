package com.beltavia.domain.customer;

import com.beltavia.plugin.payment.dto.PaymentMethod;

/**
 * A token standing for a payment method held by a payment gateway.
 */
public interface PaymentToken extends PaymentMethod {

	/**
	 * Gets the token value.
	 *
	 * @return the token value
	 */
	String getValue();

	/**
	 * Sets the token value.
	 *
	 * @param value the token value
	 */
	void setValue(String value);

	/**
	 * Gets the guid of the gateway that issued the token.
	 *
	 * @return the gateway guid
	 */
	String getGatewayGuid();

	/**
	 * Gets the value to display for the token.
	 *
	 * @return the display value
	 */
	String getDisplayValue();
}
