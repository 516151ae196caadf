package com.beltavia.domain.catalog;

/**
 * A product made of other products.
 */
public interface ProductBundle extends Product {
	// no members called yet
}
