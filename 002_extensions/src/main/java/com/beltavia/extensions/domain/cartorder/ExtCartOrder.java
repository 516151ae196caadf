package com.beltavia.extensions.domain.cartorder;

import java.util.Map;

import com.beltavia.domain.cartorder.CartOrder;
import com.beltavia.extensions.domain.termsandconditions.CartOrderTermsAndConditionsFlag;

/**
 * A cart order that also keeps the terms-and-conditions flags of the checkout.
 */
public interface ExtCartOrder extends CartOrder {

	/**
	 * Gets the flags by code.
	 *
	 * @return the flags by code
	 */
	Map<String, CartOrderTermsAndConditionsFlag> getCartOrderTermsAndConditionsFlags();

	/**
	 * Sets the flags by code.
	 *
	 * @param cartOrderTermsAndConditionsFlags the flags by code
	 */
	void setCartOrderTermsAndConditionsFlags(Map<String, CartOrderTermsAndConditionsFlag> cartOrderTermsAndConditionsFlags);

	/**
	 * Adds a flag under its code.
	 *
	 * @param flag the flag
	 */
	void addCartOrderTermsAndConditionsFlag(CartOrderTermsAndConditionsFlag flag);

	/**
	 * Removes the flag of a code.
	 *
	 * @param code the code
	 */
	void removeCartOrderTermsAndConditionsFlag(String code);
}
