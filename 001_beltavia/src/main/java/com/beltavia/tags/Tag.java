package com.beltavia.tags;

/**
 * A tag: a named value describing the shopper or the shopping context.
 */
public interface Tag {
	// no member is called
}
