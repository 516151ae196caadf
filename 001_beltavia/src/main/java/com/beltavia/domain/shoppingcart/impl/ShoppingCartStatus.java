/*
 * Lists cart statuses; getName returns the constant name, the form that is stored.
 */
package com.beltavia.domain.shoppingcart.impl;

/**
 * The status of a shopping cart, stored by its name.
 */
public enum ShoppingCartStatus {

	/** The cart is in use. */
	ACTIVE;

	/**
	 * Gets the name that is stored.
	 *
	 * @return the name
	 */
	public String getName() {
		return name();
	}
}
