package com.beltavia.domain.customer;

import com.beltavia.persistence.api.Entity;

/**
 * A customer of a store.
 */
public interface Customer extends Entity {
	// no members called yet
}
