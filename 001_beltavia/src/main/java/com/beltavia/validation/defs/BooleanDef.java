package com.beltavia.validation.defs;

import com.beltavia.validation.constraints.BooleanConstraint;

/**
 * {@code ConstraintDef} for a Boolean constraint.
 * <pre>
 * <i>usage example</i>
 * <code>
 * ...
 * constraint&lt;Boolean&gt; booleanConstraint = new BooleanDef()
 * </code>
 * </pre>
 */
public class BooleanDef extends AbstractConstraintDef<BooleanConstraint> {

	public BooleanDef() {
		// Passes the BooleanConstraint annotation class up, matching this definition's generic
		// type argument.
		super(BooleanConstraint.class);
	}
}
