package com.beltavia.service.payment;

import com.beltavia.base.exception.EpSystemException;
import com.beltavia.common.dto.StructuredErrorMessage;
import com.beltavia.commons.exception.InvalidBusinessStateException;
import com.beltavia.plugin.payment.exceptions.PaymentProcessingException;

import java.util.Arrays;
import java.util.List;

/**
 * The exception shall be rethrown to the user with structured error messages payload.
 */
public class PaymentStructuredErrorException extends EpSystemException implements InvalidBusinessStateException {
	/**
	 * Generated serialVersionUID.
	 */
	private static final long serialVersionUID = 5000000002L;

	/**
	 * Fixed debug text carried by the structured message, separate from the cause's own detail
	 * message passed to super.
	 */
	private static final String DEBUG_MESSAGE = "Payment processing failed";

	private final List<StructuredErrorMessage> structuredErrorMessages;

	/**
	 * Constructor with cause.
	 *
	 * @param cause the cause (which is saved as well as the throwable's detail message)
	 */
	public PaymentStructuredErrorException(final PaymentProcessingException cause) {
		// The cause is dereferenced at once, so a null cause throws NullPointerException.
		super(cause.getMessage(), cause);

		// Always exactly one message, keyed by the cause's structured message id. Arrays.asList
		// gives a fixed-size list, so callers cannot add to it.
		this.structuredErrorMessages = Arrays.asList(new StructuredErrorMessage(cause.getStructuredMessageId(), DEBUG_MESSAGE, null));
	}

	@Override
	public List<StructuredErrorMessage> getStructuredErrorMessages() {
		return this.structuredErrorMessages;
	}
}
