package com.beltavia.domain.catalog;

import com.beltavia.persistence.api.Persistable;

/**
 * A product among the top sellers of a category.
 */
public interface TopSellerProduct extends Persistable {
}
