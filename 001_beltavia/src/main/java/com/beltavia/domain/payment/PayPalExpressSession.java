package com.beltavia.domain.payment;

/**
 * Stores the customer's PayPal Express checkout status.
 *
 */
@Deprecated
public interface PayPalExpressSession {

	/**
	 * No errors in transaction.
	 */
	int ALL_GOOD = 0;

	/**
	 * Insufficient inventory.
	 */
	int INSUFFICIENT_INVENTORY_ERROR = 1;

	/**
	 * Payment Gateway related error.
	 */
	int PAYMENT_GATEWAY_ERROR = 2;

	/**
	 * Insufficient fund error.
	 */
	int INSUFFICIENT_FUND_ERROR = 3;

	/**
	 * Amount Limit Exceeded error.
	 */
	int AMOUNT_LIMIT_EXCEEDED_ERROR = 4;

	/**
	 * User status inactive error.
	 */
	int USER_STATUS_INACTIVE_ERROR = 5;

	/**
	 * Get the email address for the PayPal session.
	 *
	 * @return the email id
	 */
	String getEmailId();

	/**
	 * Set the email address for the PayPal session.
	 *
	 * @param emailId the email address
	 */
	void setEmailId(String emailId);

	/**
	 * Get the status of this PayPal session.
	 *
	 * @return the status for the PayPal session
	 */
	int getStatus();

	/**
	 * Set the status for the PayPal session.
	 *
	 * @param statusNumber the status for the session
	 */
	void setStatus(int statusNumber);

	/**
	 * Get the PayPal session token.
	 *
	 * @return the token for the PayPal session
	 */
	String getToken();

	/**
	 * Set the PayPal session token.
	 *
	 * @param token the session token
	 */
	void setToken(String token);

	/**
	 * Clear all the PayPal session information.
	 */
	void clearSessionInformation();
}
