package com.beltavia.service.shoppingcart.impl;

/**
 * The pricing of a shopping item line.
 */
public interface ItemPricing {
}
