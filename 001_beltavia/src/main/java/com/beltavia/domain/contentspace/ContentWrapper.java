package com.beltavia.domain.contentspace;

/**
 * A wrapper describing a kind of dynamic content and its parameters.
 */
public interface ContentWrapper {
	// no members called yet
}
