package com.beltavia.domain.catalog;

import java.math.BigDecimal;
import java.util.Date;

import com.beltavia.domain.customer.Customer;
import com.beltavia.domain.store.Store;
import com.beltavia.money.Money;
import com.beltavia.persistence.api.Entity;

/**
 * A gift certificate bought for an amount in a currency.
 */
public interface GiftCertificate extends Entity {

	/**
	 * @return the gift certificate code
	 */
	String getGiftCertificateCode();

	/**
	 * @param giftCertificateCode the gift certificate code
	 */
	void setGiftCertificateCode(String giftCertificateCode);

	/**
	 * @return the creation date
	 */
	Date getCreationDate();

	/**
	 * @param creationDate the creation date
	 */
	void setCreationDate(Date creationDate);

	/**
	 * @return the last modified date
	 */
	Date getLastModifiedDate();

	/**
	 * @param lastModifiedDate the last modified date
	 */
	void setLastModifiedDate(Date lastModifiedDate);

	/**
	 * @return the purchaser
	 */
	Customer getPurchaser();

	/**
	 * @param purchaser the purchaser
	 */
	void setPurchaser(Customer purchaser);

	/**
	 * @return the recipient name
	 */
	String getRecipientName();

	/**
	 * @param recipientName the recipient name
	 */
	void setRecipientName(String recipientName);

	/**
	 * @return the sender name
	 */
	String getSenderName();

	/**
	 * @param senderName the sender name
	 */
	void setSenderName(String senderName);

	/**
	 * @return the message
	 */
	String getMessage();

	/**
	 * @param message the message
	 */
	void setMessage(String message);

	/**
	 * @return the theme
	 */
	String getTheme();

	/**
	 * @param theme the theme
	 */
	void setTheme(String theme);

	/**
	 * @return the recipient email
	 */
	String getRecipientEmail();

	/**
	 * @param recipientEmail the recipient email
	 */
	void setRecipientEmail(String recipientEmail);

	/**
	 * @return the purchase amount
	 */
	BigDecimal getPurchaseAmount();

	/**
	 * @param purchaseAmount the purchase amount
	 */
	void setPurchaseAmount(BigDecimal purchaseAmount);

	/**
	 * @return the currency code
	 */
	String getCurrencyCode();

	/**
	 * @param currencyCode the currency code
	 */
	void setCurrencyCode(String currencyCode);

	/**
	 * @return the purchase amount money
	 */
	Money getPurchaseAmountMoney();

	/**
	 * @return the display gift certificate code
	 */
	String displayGiftCertificateCode();

	/**
	 * @return the display masked gift certificate code
	 */
	String displayMaskedGiftCertificateCode();

	/**
	 * @return the store
	 */
	Store getStore();

	/**
	 * @param store the store
	 */
	void setStore(Store store);

	/**
	 * @return the retrieve balance money
	 */
	Money retrieveBalanceMoney();

	/**
	 * @param orderGuid the order guid
	 */
	void setOrderGuid(String orderGuid);

	/**
	 * @return the order guid
	 */
	String getOrderGuid();
}
