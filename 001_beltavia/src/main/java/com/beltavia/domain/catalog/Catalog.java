package com.beltavia.domain.catalog;

import com.beltavia.persistence.api.Entity;

/**
 * A catalog.
 */
public interface Catalog extends Entity {
}
