package com.beltavia.domain.cartmodifier;

import com.beltavia.persistence.api.Persistable;

/**
 * A group of cart item modifier fields that configure an item in the cart.
 */
public interface CartItemModifierGroup extends Persistable {
}
