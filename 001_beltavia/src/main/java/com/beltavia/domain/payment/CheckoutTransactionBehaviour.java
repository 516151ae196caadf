package com.beltavia.domain.payment;

/**
 *  Defines the type of transaction involved in the checkout flow.
 */
public final class CheckoutTransactionBehaviour {

	/**
	 * Payment is captured by the gateway.
	 */
	public static final CheckoutTransactionBehaviour SALE = new CheckoutTransactionBehaviour("sale");

	/**
	 * Payment is authorized by the gateway but captured only at OMC when order shipment is checked out.
	 */
	public static final CheckoutTransactionBehaviour AUTHORIZATION = new CheckoutTransactionBehaviour("authorization");

	/**
	 * Order repository impl will perform the authorization and capture of the the given payment.
	 */
	public static final CheckoutTransactionBehaviour ORDER = new CheckoutTransactionBehaviour("order");

	/**
	 * Default is authorization. This means payments are authorized but not yet captured.
	 */
	public static final CheckoutTransactionBehaviour DEFAULT = AUTHORIZATION;

	private final String behaviour;

	/**
	 * Private, so SALE, AUTHORIZATION and ORDER are the only instances; equals is not overridden,
	 * so they compare by reference.
	 */
	private CheckoutTransactionBehaviour(final String behaviour) {
		this.behaviour = behaviour;
	}

	@Override
	public String toString() {
		// Returns the name given to the constant, e.g. "sale" for SALE.
		return this.behaviour;
	}
}
