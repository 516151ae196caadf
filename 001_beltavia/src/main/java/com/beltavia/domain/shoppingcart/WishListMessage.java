package com.beltavia.domain.shoppingcart;

import com.beltavia.domain.EpDomain;

/**
 * An edge entity keeps the information required to send the wish list message.
 */
public interface WishListMessage extends EpDomain {

	/**
	 * Sets the recipient emails passed as a comma separated string.
	 * @param recipientEmails comma separated emails string.
	 */
	void setRecipientEmails(String recipientEmails);

	/**
	 * Gets the recipient emails passed as a comma separated string.
	 * @return the recipient emails passed as a comma separated string.
	 */
	String getRecipientEmails();

	/**
	 * Sets the sender name of the wish list.
	 * @param senderName the name of the wish list sender.
	 */
	void setSenderName(String senderName);

	/**
	 * Gets the sender name of the wish list.
	 * @return the sender name of the wish list.
	 */
	String getSenderName();

	/**
	 * Sets the message which is sent with the wish list.
	 * @param message the message which is sent with the wish list.
	 */
	void setMessage(String message);

	/**
	 * Gets the message which is sent with the wish list.
	 * @return the message which is sent with the wish list.
	 */
	String getMessage();
}
