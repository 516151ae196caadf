package com.beltavia.domain.catalog;

/**
 * A product made of other products.
 */
public interface ProductBundle {
	// no members called yet
}
