package com.beltavia.persistence.api;

/**
 * The engine that persists and retrieves the persistable objects.
 */
public interface PersistenceEngine {
	// no members called yet
}
