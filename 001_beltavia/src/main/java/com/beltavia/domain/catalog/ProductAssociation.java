package com.beltavia.domain.catalog;

/**
 * An association of a product to another.
 */
public interface ProductAssociation {
}
