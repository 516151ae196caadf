package com.beltavia.domain.catalog;

/**
 * A product.
 */
public interface Product {
}
