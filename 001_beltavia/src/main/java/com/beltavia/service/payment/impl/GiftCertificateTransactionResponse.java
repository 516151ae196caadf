package com.beltavia.service.payment.impl;

/**
 * Gift Certificate transaction response.
 */
public interface GiftCertificateTransactionResponse {
	
	/**
	 * @return authorization code
	 */
	String getAuthorizationCode();

	/**
	 * @param authorizationCode auth code
	 */
	void setAuthorizationCode(String authorizationCode);

	/**
	 * @return gift certificate code
	 */
	String getGiftCertificateCode();

	/**
	 * @param giftCertificateCode code
	 */
	void setGiftCertificateCode(String giftCertificateCode);
	
}
