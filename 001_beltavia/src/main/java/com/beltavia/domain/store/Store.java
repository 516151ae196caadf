package com.beltavia.domain.store;

import com.beltavia.persistence.api.Persistable;

/**
 * A store, identified by its code.
 */
public interface Store extends Persistable {
	// no members called yet
}
