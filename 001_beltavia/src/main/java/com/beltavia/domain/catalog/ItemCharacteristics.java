package com.beltavia.domain.catalog;

/**
 * The characteristics of a product or SKU.
 */
public interface ItemCharacteristics {
}
