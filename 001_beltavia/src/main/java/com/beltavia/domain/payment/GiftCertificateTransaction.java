package com.beltavia.domain.payment;

import com.beltavia.domain.catalog.GiftCertificate;
import com.beltavia.persistence.api.Persistable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A class representation of a gift certificate transaction which is performed on a specific
 * <code>GiftCertificate</code>.
 */
public interface GiftCertificateTransaction extends Persistable {

	/**
	 * @return Returns the authorizationCode.
	 */
	String getAuthorizationCode();

	/**
	 * @param authorizationCode The authorizationCode to set.
	 */
	void setAuthorizationCode(String authorizationCode);

	/**
	 * Get the type of transaction. There are 3 different types of transactions:
	 * <span>authorization</span>, <span>capture</span> and <span>adjustment</span>.
	 *
	 * @return authorization, capture vs adjustment.
	 */
	String getTransactionType();

	/**
	 * Set the type of transaction.
	 *
	 * @param transactionType type of transaction.
	 * @see #getTransactionType()
	 */
	void setTransactionType(String transactionType);

	/**
	 * @return Returns the balance.
	 */
	BigDecimal getAmount();

	/**
	 * @param amount The balance to set.
	 */
	void setAmount(BigDecimal amount);

	/**
	 * @return Returns the giftCertificate.
	 */
	GiftCertificate getGiftCertificate();

	/**
	 * @param giftCertificate The giftCertificate to set.
	 */
	void setGiftCertificate(GiftCertificate giftCertificate);

	/**
	 * @return the date created.
	 */
	Date getCreatedDate();

	/**
	 * Sets the date created.
	 * @param date the created date
	 */
	void setCreatedDate(Date date);
}
