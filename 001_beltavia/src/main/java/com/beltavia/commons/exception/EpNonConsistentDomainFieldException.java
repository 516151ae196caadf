package com.beltavia.commons.exception;

import com.beltavia.domain.EpDomainException;

/**
 * <p>An exception that is thrown when we switch a property from non-null to null (and vice-versa) across domains.</p>
 */
public class EpNonConsistentDomainFieldException extends EpDomainException {

	/**
	 * Extends EpDomainException, not EpSystemException, so handlers for the latter type do not
	 * catch it; keep this value fixed.
	 */
	private static final long	serialVersionUID	= 5000000001L;

	/**
	 * Create an <code>EpNonConsistentDomainFieldException</code> with the specified message.
	 * @param message message for this exception.
	 */
	public EpNonConsistentDomainFieldException(final String message) {
		super(message);
	}
	
	/**
	 * Create an <code>EpNonConsistentDomainFieldException</code> with the specified message and cause.
	 * @param message message for this exception.
	 * @param cause cause of this exception.
	 */
	public EpNonConsistentDomainFieldException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
