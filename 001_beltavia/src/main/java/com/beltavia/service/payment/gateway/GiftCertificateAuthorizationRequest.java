/*
 * Adds a gift certificate to an authorization request, keeping the inherited amount, payment
 * method and reference id.
 */
package com.beltavia.service.payment.gateway;

import com.beltavia.domain.catalog.GiftCertificate;
import com.beltavia.plugin.payment.transaction.AuthorizationTransactionRequest;

/**
 * A request to authorize an amount on a gift certificate.
 */
public class GiftCertificateAuthorizationRequest extends AuthorizationTransactionRequest {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Set separately from the inherited payment method and null until set.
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
