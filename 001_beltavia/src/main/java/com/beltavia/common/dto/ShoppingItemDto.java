/*
 * A serializable shopping item type that declares no fields beyond its serial version.
 */
package com.beltavia.common.dto;

import java.io.Serializable;

/**
 * The shopper's selection of an item to put in the cart.
 */
public class ShoppingItemDto implements Serializable {

	private static final long serialVersionUID = 5000000001L;
}
