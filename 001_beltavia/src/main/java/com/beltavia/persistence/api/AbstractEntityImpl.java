/*
 * Gives entities value identity by GUID. initialize assigns a random UUID string when no GUID is
 * set, and equals and hashCode both read getGuid, which each subclass implements.
 */
package com.beltavia.persistence.api;

import java.util.Objects;
import java.util.UUID;

import com.beltavia.base.Initializable;

/**
 * Base of the entities: identified and compared by GUID. It holds no persistent state: each
 * subclass maps its own guid.
 */
public abstract class AbstractEntityImpl extends AbstractPersistableImpl implements Entity, Initializable {

	private static final long serialVersionUID = 5000000001L;

	@Override
	public abstract String getGuid();

	@Override
	public abstract void setGuid(String guid);

	/**
	 * Gives the entity a new GUID when it has none.
	 */
	@Override
	public void initialize() {
		// An existing GUID is kept, so a second call to initialize changes nothing.
		if (getGuid() == null) {
			setGuid(UUID.randomUUID().toString());
		}
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Any Entity with the same GUID is equal, whatever its class, and two entities with null
		// GUIDs are equal too.
		return obj instanceof Entity && Objects.equals(getGuid(), ((Entity) obj).getGuid());
	}

	@Override
	public int hashCode() {
		// The hash changes once a GUID is set, so call initialize before putting the entity into a
		// hash-based collection.
		return Objects.hashCode(getGuid());
	}
}
