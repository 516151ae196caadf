package com.beltavia.domain.cmuser;

import com.beltavia.persistence.api.Persistable;

import java.util.Date;

/**
 * DB table to store Cm User password history.
 * Once a password is used, it is stored in OLD_PASSWORD field and the time of expiration is stored in EXPIRATION_DATE.
 * There is one special instance of user password history object with no expiration date - default password the user had when account was created.
 */
public interface UserPasswordHistoryItem extends Persistable {

	/**
	 * Get the expiration date.
	 * 
	 * @return the expiration date
	 */
	Date getExpirationDate();
	
	/**
	 * Set the expiration date.
	 * 
	 * @param expirationDate the expiration date
	 */
	void setExpirationDate(Date expirationDate);
	
	/**
	 * Get the old password.
	 * 
	 * @return the old password
	 */
	String getOldPassword();
	
	/**
	 * Set the old password.
	 * 
	 * @param oldPassword the old password
	 */
	void setOldPassword(String oldPassword);
	
	/**
	 * {@inheritDoc}
	 * 
	 * Overrides the superclass method to compare only old password in symmetric way
	 */
	@Override
	boolean equals(Object obj);
	
	/**
	 * {@inheritDoc}
	 * 
	 * Ensures {@see #equals(Object)} method overriding follows the Java guidelines.
	 */
	@Override
	int hashCode();	
}
