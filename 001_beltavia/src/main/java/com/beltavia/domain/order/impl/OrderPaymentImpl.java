/*
 * Holds the details of one payment as a plain serializable bean, not a persistent entity. The
 * caller fills it through the setters, and readers see it through OrderPayment's getters. Of the
 * setters, only setPayerAuthValidationValue overrides an interface method; the others exist on
 * this class alone, so code must hold the concrete type to fill them. No field is checked or
 * defaulted, and each stays null until set. Serializing an instance needs every field value that
 * is set to be serializable itself.
 */
package com.beltavia.domain.order.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

import com.beltavia.domain.catalog.GiftCertificate;
import com.beltavia.domain.customer.PaymentToken;
import com.beltavia.domain.misc.PayerAuthValidationValue;
import com.beltavia.domain.order.OrderPayment;
import com.beltavia.plugin.payment.PaymentType;

/**
 * The default implementation of {@link OrderPayment}, filled per payment.
 */
public class OrderPaymentImpl implements OrderPayment, Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Holds the PaymentType of this payment; nothing checks that it matches whether the gift
	 * certificate or the payment token field is the one that is set.
	 */
	private PaymentType paymentMethod;

	private GiftCertificate giftCertificate;

	private PayerAuthValidationValue payerAuthValidationValue;

	private String referenceId;

	private PaymentToken paymentToken;

	private String cardType;

	private String displayValue;

	/**
	 * No scale or rounding is applied here, so the amount keeps whatever scale the caller's
	 * BigDecimal has.
	 */
	private BigDecimal amount;

	/**
	 * Kept as a Currency object, unlike the order and order SKU entities, which store only the
	 * code string.
	 */
	private Currency currency;

	@Override
	public PaymentType getPaymentMethod() {
		return paymentMethod;
	}

	/**
	 * Sets the type of the payment.
	 *
	 * @param paymentMethod the type of the payment
	 */
	public void setPaymentMethod(final PaymentType paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	@Override
	public GiftCertificate getGiftCertificate() {
		return giftCertificate;
	}

	/**
	 * Sets the gift certificate paid with.
	 *
	 * @param giftCertificate the gift certificate paid with
	 */
	public void setGiftCertificate(final GiftCertificate giftCertificate) {
		this.giftCertificate = giftCertificate;
	}

	@Override
	public PayerAuthValidationValue getPayerAuthValidationValue() {
		return payerAuthValidationValue;
	}

	@Override
	public void setPayerAuthValidationValue(final PayerAuthValidationValue payerAuthValidationValue) {
		this.payerAuthValidationValue = payerAuthValidationValue;
	}

	@Override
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

	/**
	 * Returns the token given to setPaymentToken; because the name does not start with get, bean
	 * tools that pair getters with setters won't treat paymentToken as a readable property.
	 */
	@Override
	public PaymentToken extractPaymentToken() {
		return paymentToken;
	}

	/**
	 * Sets the payment token paid with.
	 *
	 * @param paymentToken the payment token paid with
	 */
	public void setPaymentToken(final PaymentToken paymentToken) {
		this.paymentToken = paymentToken;
	}

	@Override
	public String getCardType() {
		return cardType;
	}

	/**
	 * Sets the card type.
	 *
	 * @param cardType the card type
	 */
	public void setCardType(final String cardType) {
		this.cardType = cardType;
	}

	@Override
	public String getDisplayValue() {
		return displayValue;
	}

	/**
	 * Sets the text that shows the means of payment.
	 *
	 * @param displayValue the text that shows the means of payment
	 */
	public void setDisplayValue(final String displayValue) {
		this.displayValue = displayValue;
	}

	@Override
	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * Sets the amount.
	 *
	 * @param amount the amount
	 */
	public void setAmount(final BigDecimal amount) {
		this.amount = amount;
	}

	@Override
	public Currency getCurrency() {
		return currency;
	}

	/**
	 * Sets the currency.
	 *
	 * @param currency the currency
	 */
	public void setCurrency(final Currency currency) {
		this.currency = currency;
	}
}
