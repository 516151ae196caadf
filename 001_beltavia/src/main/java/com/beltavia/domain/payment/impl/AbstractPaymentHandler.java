/*
 * Base for payment handlers: each concrete subclass names its single PaymentType through
 * getPaymentType, which is protected, so only subclasses and this package can call it.
 */
package com.beltavia.domain.payment.impl;

import java.io.Serializable;

import com.beltavia.domain.payment.PaymentHandler;
import com.beltavia.plugin.payment.PaymentType;

/**
 * The base of the payment handlers: each handles one payment type.
 */
public abstract class AbstractPaymentHandler implements PaymentHandler, Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Gets the payment type this handler handles.
	 *
	 * @return the payment type
	 */
	protected abstract PaymentType getPaymentType();
}
