package com.beltavia.persistence.api;

/**
 * Tunes which fields a query loads.
 */
public interface FetchGroupLoadTuner {
	// no members called yet
}
