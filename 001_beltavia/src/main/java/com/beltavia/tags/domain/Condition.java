package com.beltavia.tags.domain;

/**
 * A single condition on a tag: an operator applied to a tag definition and a value.
 */
public interface Condition {
	// no member is called
}
