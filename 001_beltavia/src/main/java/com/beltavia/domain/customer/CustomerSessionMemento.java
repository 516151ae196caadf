package com.beltavia.domain.customer;

import com.beltavia.persistence.api.Entity;

import java.util.Currency;
import java.util.Date;

/**
 * The persistent state of a customer's session.
 */
public interface CustomerSessionMemento extends Entity {

	/**
	 * Gets the creation date.
	 *
	 * @return the creation date
	 */
	Date getCreationDate();

	/**
	 * Sets the creation date.
	 *
	 * @param date the creation date
	 */
	void setCreationDate(Date date);

	/**
	 * Gets the date the session was last accessed.
	 *
	 * @return the last accessed date
	 */
	Date getLastAccessedDate();

	/**
	 * Sets the date the session was last accessed.
	 *
	 * @param lastAccessedDate the last accessed date
	 */
	void setLastAccessedDate(Date lastAccessedDate);

	/**
	 * Gets the uid of the shopper.
	 *
	 * @return the shopper uid
	 */
	long getShopperUid();

	/**
	 * Sets the uid of the shopper.
	 *
	 * @param uid the shopper uid
	 */
	void setShopperUid(long uid);

	/**
	 * Gets the locale as a string.
	 *
	 * @return the locale string
	 */
	String getLocaleStr();

	/**
	 * Sets the locale as a string.
	 *
	 * @param localeStr the locale string
	 */
	void setLocaleStr(String localeStr);

	/**
	 * Gets the currency.
	 *
	 * @return the currency
	 */
	Currency getCurrency();

	/**
	 * Sets the currency.
	 *
	 * @param currency the currency
	 */
	void setCurrency(Currency currency);

	/**
	 * Gets the IP address.
	 *
	 * @return the IP address
	 */
	String getIpAddress();

	/**
	 * Sets the IP address.
	 *
	 * @param ipAddress the IP address
	 */
	void setIpAddress(String ipAddress);
}
