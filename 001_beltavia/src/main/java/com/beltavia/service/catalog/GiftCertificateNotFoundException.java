package com.beltavia.service.catalog;

import com.beltavia.base.exception.EpServiceException;

/**
 * Exception to be thrown when a gift certificate is not found.
 */
public class GiftCertificateNotFoundException extends EpServiceException {

	/**
	 * Fixed so that serialized instances stay readable while the fields stay the same.
	 */
	private static final long serialVersionUID = -8896293562397109279L;
	/**
	 * Set by both constructors and never changed, so handlers can read the missing code without
	 * parsing the message. It holds whatever the caller passed, null included.
	 */
	private final String giftCertificateCode;

	/**
	 * Constructor for GiftCertificateNotFoundException with a basic message.
	 *
	 * @param message the exception's message
	 * @param giftCertificateCode the gift certificate code
	 */
	public GiftCertificateNotFoundException(final String message, final String giftCertificateCode) {
		super(message);
		this.giftCertificateCode = giftCertificateCode;
	}

	/**
	 * Constructor for GiftCertificateNotFoundException with a message and a cause.
	 *
	 * @param message the exception's message
	 * @param giftCertificateCode the gift certificate code
	 * @param cause the cause of the exception.
	 */
	public GiftCertificateNotFoundException(final String message, final String giftCertificateCode, final Throwable cause) {
		super(message, cause);
		this.giftCertificateCode = giftCertificateCode;
	}

	/**
	 * @return the gift certificate code.
	 */
	public String getGiftCertificateCode() {
		return giftCertificateCode;
	}
}
