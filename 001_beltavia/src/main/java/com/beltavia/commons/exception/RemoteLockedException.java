package com.beltavia.commons.exception;

import org.springframework.security.authentication.rcp.RemoteAuthenticationException;

/**
 * A <code>RemoteLockedException</code> is thrown if a
 * <code>LockedException</code> is thrown remotely.
 */
public class RemoteLockedException extends RemoteAuthenticationException {

	/**
	 * Sent across the remote boundary, so client and server copies must keep this value identical.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Stays null when the message-only constructor is used; callers of the getter must allow for
	 * that.
	 */
	private String adminEmailAddress;

	/**
	 * Constructor - takes a descriptive message.
	 *
	 * @param msg the descriptive message
	 */
	public RemoteLockedException(final String msg) {
		super(msg);
	}

	/**
	 * Constructor - takes a descriptive message and the email address of the
	 * admin's account that is locked.
	 *
	 * @param msg the descriptive message
	 * @param adminEmailAddress the email address of the admin account that is locked.
	 */
	public RemoteLockedException(final String msg, final String adminEmailAddress) {
		super(msg);
		this.adminEmailAddress = adminEmailAddress;
	}

	/**
	 * Gets the email address of the admin account that is locked.
	 *
	 * @return adminEmailAddress
	 */
	public String getAdminEmailAddress() {
		return this.adminEmailAddress;
	}
	
}
