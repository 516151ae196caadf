package com.beltavia.domain.catalog;

/**
 * A tier of a price.
 */
public interface PriceTier {
}
