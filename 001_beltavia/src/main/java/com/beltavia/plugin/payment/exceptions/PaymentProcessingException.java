/*
 * Unchecked exception that a payment plugin throws with a message and the id of a structured error
 * message. Because it extends RuntimeException, callers need not declare or catch it.
 */
package com.beltavia.plugin.payment.exceptions;

/**
 * Raised by a payment plugin when a payment cannot be processed.
 */
public class PaymentProcessingException extends RuntimeException {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Stored as given and may be null; being final, it cannot change after construction.
	 */
	private final String structuredMessageId;

	/**
	 * Creates the exception.
	 *
	 * @param message the message
	 * @param structuredMessageId the id of the structured error message that describes the failure
	 */
	public PaymentProcessingException(final String message, final String structuredMessageId) {
		super(message);
		this.structuredMessageId = structuredMessageId;
	}

	/**
	 * Gets the id of the structured error message.
	 *
	 * @return the message id
	 */
	public String getStructuredMessageId() {
		return structuredMessageId;
	}
}
