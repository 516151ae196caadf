package com.beltavia.tags.domain;

/**
 * An operator that a tag value type allows in conditions.
 */
public interface TagOperator {
	// no member is called
}
