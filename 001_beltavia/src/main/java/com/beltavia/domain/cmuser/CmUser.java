package com.beltavia.domain.cmuser;

import com.beltavia.persistence.api.Entity;

/**
 * A user of the commerce manager.
 */
public interface CmUser extends Entity {
	// no members called yet
}
