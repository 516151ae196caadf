package com.beltavia.tags.domain;

/**
 * A node of a logical operation tree joining conditions.
 */
public interface LogicalOperator {
	// no member is called
}
