package com.beltavia.domain.store;

/**
 * The states a store goes through.
 */
public enum StoreState {
	// constants not named by any caller yet
}
