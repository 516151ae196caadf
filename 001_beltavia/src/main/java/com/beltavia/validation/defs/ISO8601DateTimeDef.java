package com.beltavia.validation.defs;

import com.beltavia.validation.constraints.ISO8601DateTimeConstraint;

/**
 * {@code ConstraintDef} for a ISO8601DateTime constraint.
 * <pre>
 * <i>usage example</i>
 * <code>
 * ...
 * constraint&lt;String&gt; iso8601DateTimeConstraint = new ISO8601DateTimeDef()
 * </code>
 * </pre>
 */
public class ISO8601DateTimeDef extends AbstractConstraintDef<ISO8601DateTimeConstraint> {

	public ISO8601DateTimeDef() {
		// Hands ISO8601DateTimeConstraint.class to the parent, the same annotation this class
		// declares as its type argument.
		super(ISO8601DateTimeConstraint.class);
	}
}
