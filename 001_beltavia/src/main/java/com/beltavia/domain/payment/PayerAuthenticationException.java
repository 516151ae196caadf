package com.beltavia.domain.payment;

import com.beltavia.domain.EpDomainException;

/**
 * Thrown when payer authentication fails.
 */
public class PayerAuthenticationException extends EpDomainException {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Constructs an instance of {@code PayerAuthenticationException} with the specified detail message.
	 *
	 * @param errorMessage error message.
	 */
	public PayerAuthenticationException(final String errorMessage) {
		super(errorMessage);
	}
}
