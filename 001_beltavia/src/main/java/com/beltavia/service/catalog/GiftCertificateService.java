package com.beltavia.service.catalog;

import java.math.BigDecimal;

import com.beltavia.domain.catalog.GiftCertificate;

/**
 * Services for gift certificates.
 */
public interface GiftCertificateService {

	/**
	 * Gives the balance left on a gift certificate.
	 *
	 * @param giftCertificate the gift certificate
	 * @return the balance
	 */
	BigDecimal getBalance(GiftCertificate giftCertificate);
}
