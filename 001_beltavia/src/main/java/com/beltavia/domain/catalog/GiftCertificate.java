package com.beltavia.domain.catalog;

import com.beltavia.persistence.api.Entity;

/**
 * A gift certificate bought in the store and spent as a payment.
 */
public interface GiftCertificate extends Entity {

	/**
	 * Gets the gift certificate code masked for display.
	 *
	 * @return the masked code
	 */
	String displayMaskedGiftCertificateCode();
}
