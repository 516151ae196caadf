/*
 * Describes a card payment by its card type and an optional payer authentication value. As a
 * PaymentMethod it can be set on an AuthorizationTransactionRequest.
 */
package com.beltavia.plugin.payment.dto;

import java.io.Serializable;

/**
 * A card given by its details, as a payment method handed to a payment plugin.
 */
public class CardDetailsPaymentMethod implements PaymentMethod, Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Null until set; OrderPaymentDto carries a value of the same type.
	 */
	private PayerAuthValidationValueDto payerAuthValidationValueDto;

	/**
	 * Free text; nothing here checks it against a list of card types.
	 */
	private String cardType;

	/**
	 * Gets the payer authentication validation value.
	 *
	 * @return the payer authentication validation value
	 */
	public PayerAuthValidationValueDto getPayerAuthValidationValueDto() {
		return payerAuthValidationValueDto;
	}

	/**
	 * Sets the payer authentication validation value.
	 *
	 * @param payerAuthValidationValueDto the payer authentication validation value
	 */
	public void setPayerAuthValidationValueDto(final PayerAuthValidationValueDto payerAuthValidationValueDto) {
		this.payerAuthValidationValueDto = payerAuthValidationValueDto;
	}

	/**
	 * Gets the card type.
	 *
	 * @return the card type
	 */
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
}
