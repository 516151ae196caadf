package com.beltavia.domain;

/**
 * Something that holds shopping items.
 */
public interface ShoppingItemContainer {
}
