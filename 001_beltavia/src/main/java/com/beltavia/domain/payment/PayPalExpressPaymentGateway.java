package com.beltavia.domain.payment;

import com.beltavia.domain.customer.Address;
import com.beltavia.domain.order.OrderPayment;
import com.beltavia.domain.shoppingcart.ShoppingCart;

import java.util.Map;

/**
 * Provides the interface for interacting with the PayPal Express Checkout API.
 */
@Deprecated
public interface PayPalExpressPaymentGateway extends PaymentGateway {

	/**
	 * Begins the PayPal Express Checkout process for a shopping cart using the Mark checkout method.
	 *
	 * <pre>
	 * The Mark method assumes the customer is currently in your e-commerce site and
	 * clicks the PayPal Checkout button which sends the customer to PayPal to login and send
	 * the payment token in the BillingAgreementID field by default.
	 * </pre>
	 *
	 * @param cart the customer cart
	 * @param returnUrl the url to forward once the customer's selections are processed, specify success or failure handling on this page.
	 * @param cancelUrl the url to forward the customer back to if they hit the cancel button during their check with PayPal
	 * @return the token indicating the transaction was started successfully
	 */
	String setExpressMarkCheckout(ShoppingCart cart, String returnUrl, String cancelUrl);

	/**
	 * Begins the PayPal Express Checkout process for a shopping cart using the Shortcut checkout method.
	 *
	 * <pre>
	 * The Shortcut method assumes the customer is currently in your e-commerce site and
	 * clicks the PayPal Checkout button which sends the customer to PayPal to login and send
	 * the payment token to you.
	 * </pre>
	 *
	 * @param cart the customer cart
	 * @param returnUrl the url to forward once the customer's selections are processed, specify success or failure handling on this page.
	 * @param cancelUrl the url to forward the customer back to if they hit the cancel button during their check with PayPal
	 * @return the token indicating the transaction was started successfully
	 */
	String setExpressShortcutCheckout(ShoppingCart cart, String returnUrl, String cancelUrl);

	/**
	 * Obtains payment details from PayPal which are about to be sent to PayPal.
	 *
	 * @param orderToken the order transaction token
	 * @return a map of payment details to display to the customer.
	 */
	Map<String, String> getExpressCheckoutDetails(String orderToken);

	/**
	 * Authorizes the charges into the customer's PayPal account.
	 *
	 * @param orderPayment the order payment details
	 */
	void authorizeOrder(OrderPayment orderPayment);

	/**
	 * Remove the secure credit card number and replace with the last four digits.
	 * Also creates an authorization transaction for use by PayPal.
	 *
	 * @param orderPayment the order payment details
	 * @param address address to apply to the order
	 */
	void order(OrderPayment orderPayment, final Address address);

}
