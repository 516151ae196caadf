package com.beltavia.commons.exception;

import org.springframework.security.authentication.rcp.RemoteAuthenticationException;

/**
 * Remote counterpart of <code>BadCredentialsException</code>.
 * Sent to the client when a credential is invalid.
 */
public class RemoteBadCredentialsException extends RemoteAuthenticationException {

	/**
	 * Sent to the client, so client and server copies of this class must keep the same value.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructor with message.
	 *
	 * @param msg - msg
	 */
	public RemoteBadCredentialsException(final String msg) {
		super(msg);
	}
	
}
