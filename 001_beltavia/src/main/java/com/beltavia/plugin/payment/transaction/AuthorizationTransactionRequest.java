/*
 * Bundles what an authorization needs: the amount as a MoneyDto, a payment method and a reference
 * id. GiftCertificateAuthorizationRequest extends it with a gift certificate.
 */
package com.beltavia.plugin.payment.transaction;

import java.io.Serializable;

import com.beltavia.plugin.payment.dto.MoneyDto;
import com.beltavia.plugin.payment.dto.PaymentMethod;

/**
 * A request to a payment plugin to authorize an amount.
 */
public class AuthorizationTransactionRequest implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Null until set, and its currency code may also be null.
	 */
	private MoneyDto money;

	/**
	 * Typed by the marker interface, so a plugin must test the concrete class, such as
	 * CardDetailsPaymentMethod, TokenPaymentMethod or GiftCertificateOrderPaymentDto, to read its
	 * details.
	 */
	private PaymentMethod paymentMethod;

	private String referenceId;

	/**
	 * Gets the amount.
	 *
	 * @return the amount
	 */
	public MoneyDto getMoney() {
		return money;
	}

	/**
	 * Sets the amount.
	 *
	 * @param money the amount
	 */
	public void setMoney(final MoneyDto money) {
		this.money = money;
	}

	/**
	 * Gets the payment method.
	 *
	 * @return the payment method
	 */
	public PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	/**
	 * Sets the payment method.
	 *
	 * @param paymentMethod the payment method
	 */
	public void setPaymentMethod(final PaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	/**
	 * Gets the reference id.
	 *
	 * @return the reference id
	 */
	public String getReferenceId() {
		return referenceId;
	}

	/**
	 * Sets the reference id.
	 *
	 * @param referenceId the reference id
	 */
	public void setReferenceId(final String referenceId) {
		this.referenceId = referenceId;
	}
}
