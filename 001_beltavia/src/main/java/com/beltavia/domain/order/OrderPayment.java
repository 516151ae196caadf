package com.beltavia.domain.order;

import java.math.BigDecimal;
import java.util.Currency;

import com.beltavia.domain.catalog.GiftCertificate;
import com.beltavia.domain.customer.PaymentToken;
import com.beltavia.domain.misc.PayerAuthValidationValue;
import com.beltavia.plugin.payment.PaymentType;

/**
 * A payment of an order.
 */
public interface OrderPayment {

	/**
	 * Gets the type of the payment.
	 *
	 * @return the payment type
	 */
	PaymentType getPaymentMethod();

	/**
	 * Gets the gift certificate paid with.
	 *
	 * @return the gift certificate, or null
	 */
	GiftCertificate getGiftCertificate();

	/**
	 * Gets the payer authentication validation value.
	 *
	 * @return the validation value
	 */
	PayerAuthValidationValue getPayerAuthValidationValue();

	/**
	 * Sets the payer authentication validation value.
	 *
	 * @param payerAuthValidationValue the validation value
	 */
	void setPayerAuthValidationValue(PayerAuthValidationValue payerAuthValidationValue);

	/**
	 * Gets the reference id of the payment.
	 *
	 * @return the reference id
	 */
	String getReferenceId();

	/**
	 * Gets the payment token paid with.
	 *
	 * @return the payment token, or null
	 */
	PaymentToken extractPaymentToken();

	/**
	 * Gets the card type.
	 *
	 * @return the card type
	 */
	String getCardType();

	/**
	 * Gets the text that shows the means of payment.
	 *
	 * @return the display value
	 */
	String getDisplayValue();

	/**
	 * Gets the amount of the payment.
	 *
	 * @return the amount
	 */
	BigDecimal getAmount();

	/**
	 * Gets the currency of the payment.
	 *
	 * @return the currency
	 */
	Currency getCurrency();
}
