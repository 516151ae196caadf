package com.beltavia.commons.exception;

import com.beltavia.base.exception.EpSystemException;
import com.beltavia.common.dto.StructuredErrorMessage;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * <p>An exception that is thrown when the specified user is not active.</p>
 */
public class UserStatusInactiveException extends EpSystemException implements InvalidBusinessStateException {

	/**
	 * Keep this value fixed, or instances serialized earlier will no longer deserialize.
	 */
	private static final long	serialVersionUID	= 5000000001L;

	/**
	 * Never null after construction; empty only when a null or empty collection was passed in.
	 */
	private final List<StructuredErrorMessage> structuredErrorMessages;
	
	/**
	 * Create an exception with the given message and a <code>Collection</code> of <code>StructuredErrorMessage</code> objects.
	 *
	 * @param message a human readable message describing the current error
	 * @param structuredErrorMessages a <code>Collection</code> of <code>StructuredErrorMessage</code> objects, or an empty collection if
	 * none
	 */
	public UserStatusInactiveException(final String message, final Collection<StructuredErrorMessage> structuredErrorMessages) {
		super(message);
		// Null becomes an empty list; otherwise an immutable copy, so later changes to the
		// caller's collection do not show here. A null element makes the copy throw
		// NullPointerException.
		this.structuredErrorMessages = (structuredErrorMessages == null) ? Collections.<StructuredErrorMessage>emptyList()
				: ImmutableList.copyOf(structuredErrorMessages);
	}
	
	/**
	 * Create an exception with the given message and a <code>Collection</code> of <code>StructuredErrorMessage</code> objects and a cause.
	 *
	 * @param message a human readable message describing the current error
	 * @param structuredErrorMessages a <code>Collection</code> of <code>StructuredErrorMessage</code> objects, or an empty collection if
	 * none
	 * @param cause the cause
	 */
	public UserStatusInactiveException(final String message, final Collection<StructuredErrorMessage> structuredErrorMessages, 
			final Throwable cause) {
		super(message, cause);
		this.structuredErrorMessages = (structuredErrorMessages == null) ? Collections.<StructuredErrorMessage>emptyList()
				: ImmutableList.copyOf(structuredErrorMessages);
	}
	
	/**
	 * Create an exception with the given message.
	 *
	 * @param message a human readable message describing the current error
	 */
	@Deprecated
	public UserStatusInactiveException(final String message) {
		super(message);
		// Builds a single-entry list from the message alone, so handlers reading structured
		// messages still get one entry.
		this.structuredErrorMessages = Arrays.asList(new StructuredErrorMessage(null, message, null));
	}
	
	/**
	 * Create an exception with the given message and a cause.
	 *
	 * @param message a human readable message describing the current error
	 * @param cause the cause
	 */
	@Deprecated
	public UserStatusInactiveException(final String message, final Throwable cause) {
		super(message, cause);
		// Same single-entry list as the message-only constructor; the cause is not reflected in
		// it.
		this.structuredErrorMessages = Arrays.asList(new StructuredErrorMessage(null, message, null));
	}
	
	@Override
	public List<StructuredErrorMessage> getStructuredErrorMessages() {
		// Returns the stored list itself, not a copy.
		return this.structuredErrorMessages;
	}
	

}
