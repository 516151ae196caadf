package com.beltavia.service.payment;

import com.beltavia.domain.order.OrderPayment;
import com.beltavia.plugin.payment.exceptions.PaymentProcessingException;

import java.util.Collection;

/**
 * A result of a processed payment operation: it contains all payments that were processed and the cause if payment operation failed.
 */
public interface PaymentResult {

	/**
	 * Status of a successful payment operation.
	 */
	int CODE_OK = 42;

	/**
	 * Status of the payment operation.
	 */
	int CODE_FAILED = 1;

	/** 
	 * The result code of the processed payment. Indicates <i>successful, partial success or no<i> payments are processed.
	 *
	 * @return {@link #CODE_OK} if payment was success<br> otherwise an error.
	 */
	int getResultCode();

	/**
	 * Set the result code of a payment method properly indicating <i>successful or failure<i> payment processing.
	 *
	 * @param result the result code indicating whether payment processing completed successfully.
	 */
	void setResultCode(int result);

	/**
	 * Return the Collection of all processed payments that were successfully processed. Note: sum of payments in the list might be less than an Order
	 * total, if there is only partial success in the processPayment invocation.
	 *
	 * @return OrderPayments that were successfully processed.
	 */
	Collection<OrderPayment> getProcessedPayments();

	/**
	 * Add successfully processed payment to a list of successfully processed payments.
	 *
	 * @param payment successfully processed
	 */
	void addProcessedPayment(OrderPayment payment);

	/**
	 * Adds a collection of payments to the ones processed.
	 *
	 * @param processedPayments list of processed payments
	 */
	void addProcessedPayments(Collection<OrderPayment> processedPayments);

	/**
	 * Set cause of payment exception that occurred.
	 *
	 * @param cause the {@link PaymentProcessingException} that caused an error.
	 */
	void setCause(PaymentProcessingException cause);

	/**
	 * Return exception that brought the processing payment to fail. Might be null if no exception occurred.
	 *
	 * @return {@link PaymentProcessingException} that caused an error during processing.
	 */
	PaymentProcessingException getCause();

	/**
	 * Returns a list of incomplete payments.
	 *
	 * @return results list of incomplete payments
	 */
	Collection<OrderPayment> getFailedPayments();
}
