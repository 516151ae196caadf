package com.beltavia.domain.shoppingcart;

/**
 * The list of message ids used in this package.
 */
@SuppressWarnings("PMD.ClassNamingConventions")
public final class ShoppingCartMessageIds {
	/** Message id used when an attempt to add an unavailable item to shopping cart. */
	public static final String ITEM_NOT_AVAILABLE = "cart.item.not.available";

	/**
	 * A private constructor.
	 */
	private ShoppingCartMessageIds() {
		// empty constructor
	}

}
