/*
 * Extends OrderPaymentDto with a gift certificate and implements the PaymentMethod marker, so one
 * object can describe the order payment and also serve as an authorization request's payment
 * method.
 */
package com.beltavia.service.payment.gateway;

import com.beltavia.domain.catalog.GiftCertificate;
import com.beltavia.plugin.payment.dto.OrderPaymentDto;
import com.beltavia.plugin.payment.dto.PaymentMethod;

/**
 * An order payment by gift certificate; it is also the payment method handed to the gift certificate gateway.
 */
public class GiftCertificateOrderPaymentDto extends OrderPaymentDto implements PaymentMethod {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Null until set.
	 */
	private GiftCertificate giftCertificate;

	/**
	 * Gets the gift certificate.
	 *
	 * @return the gift certificate
	 */
	public GiftCertificate getGiftCertificate() {
		return giftCertificate;
	}

	/**
	 * Sets the gift certificate.
	 *
	 * @param giftCertificate the gift certificate
	 */
	public void setGiftCertificate(final GiftCertificate giftCertificate) {
		this.giftCertificate = giftCertificate;
	}
}
