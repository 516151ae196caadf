/*
 * Defines payment types as shared constants that are compared by ordinal rather than by identity;
 * the protected constructor lets a subclass add more types.
 */
package com.beltavia.plugin.payment;

import java.io.Serializable;

/**
 * The type of a payment; an extensible enumeration whose constants are singletons, told apart by their ordinal.
 */
public class PaymentType implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	/** Credit card. */
	public static final PaymentType CREDITCARD = new PaymentType(1, "CREDITCARD");

	/** PayPal express. */
	public static final PaymentType PAYPAL_EXPRESS = new PaymentType(2, "PAYPAL_EXPRESS");

	/** Gift certificate. */
	public static final PaymentType GIFT_CERTIFICATE = new PaymentType(3, "GIFT_CERTIFICATE");

	/** Return and exchange. */
	public static final PaymentType RETURN_AND_EXCHANGE = new PaymentType(5, "RETURN_AND_EXCHANGE");

	/** Payment token. */
	public static final PaymentType PAYMENT_TOKEN = new PaymentType(6, "PAYMENT_TOKEN");

	/** Hosted page (direct post PayPal express). */
	public static final PaymentType HOSTED_PAGE = new PaymentType(7, "HOSTED_PAGE");

	/** Credit card direct post. */
	public static final PaymentType CREDITCARD_DIRECT_POST = new PaymentType(8, "CREDITCARD_DIRECT_POST");

	/**
	 * This is the identity of a type: equals and hashCode use only this, so two instances with the
	 * same ordinal are equal even if their names differ.
	 */
	private final int ordinal;

	/**
	 * Only toString returns this; it takes no part in equality.
	 */
	private final String name;

	/**
	 * Creates a payment type.
	 *
	 * @param ordinal the ordinal
	 * @param name the name
	 */
	protected PaymentType(final int ordinal, final String name) {
		this.ordinal = ordinal;
		this.name = name;
	}

	/**
	 * Gets the ordinal.
	 *
	 * @return the ordinal
	 */
	public int getOrdinal() {
		return ordinal;
	}

	@Override
	public boolean equals(final Object other) {
		// The class defines no readResolve, so a deserialized constant is a new instance; compare
		// types with equals, never ==. A subclass instance with ordinal 1 equals CREDITCARD.
		return other instanceof PaymentType && ((PaymentType) other).ordinal == ordinal;
	}

	@Override
	public int hashCode() {
		// Returning the ordinal makes equal types hash alike.
		return ordinal;
	}

	@Override
	public String toString() {
		return name;
	}
}
