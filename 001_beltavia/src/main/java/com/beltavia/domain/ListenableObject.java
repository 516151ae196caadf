package com.beltavia.domain;

/**
 * An object that notifies property-change listeners of changes to its properties.
 */
public interface ListenableObject {
	// marker of listenable objects
}
