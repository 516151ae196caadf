package com.beltavia.validation.defs;

import com.beltavia.validation.constraints.ISO8601DateConstraint;

/**
 * {@code ConstraintDef} for a ISO8601Date constraint.
 * <pre>
 * <i>usage example</i>
 * <code>
 * ...
 * constraint&lt;Date&gt; iso8601DateConstraint = new ISO8601DateDef()
 * </code>
 * </pre>
 */
public class ISO8601DateDef extends AbstractConstraintDef<ISO8601DateConstraint> {

	public ISO8601DateDef() {
		// Hands ISO8601DateConstraint.class to the parent; it is the same annotation as the type
		// argument.
		super(ISO8601DateConstraint.class);
	}
}
