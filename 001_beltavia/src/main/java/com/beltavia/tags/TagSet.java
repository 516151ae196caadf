package com.beltavia.tags;

/**
 * A set of tags that conditions are evaluated against.
 */
public interface TagSet {
	// no member is called
}
