package com.beltavia.domain.catalog;

/**
 * The price of a product or SKU.
 */
public interface Price {
}
