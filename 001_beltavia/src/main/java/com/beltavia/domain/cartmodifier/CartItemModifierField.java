package com.beltavia.domain.cartmodifier;

/**
 * A field of a cart item modifier group, whose options a cart item can carry.
 */
public interface CartItemModifierField {
	// no member is called
}
