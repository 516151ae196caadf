/*
 * Carries an order payment's reference id and payer authentication value to a plugin;
 * GiftCertificateOrderPaymentDto extends it to add a gift certificate.
 */
package com.beltavia.plugin.payment.dto;

import java.io.Serializable;

/**
 * An order payment, as handed to a payment plugin.
 */
public class OrderPaymentDto implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Null until set; its type is shared with CardDetailsPaymentMethod.
	 */
	private PayerAuthValidationValueDto payerAuthValidationValueDto;

	/**
	 * Stored as given, with no format check, and null until set.
	 */
	private String referenceId;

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
