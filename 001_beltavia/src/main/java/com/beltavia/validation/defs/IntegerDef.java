package com.beltavia.validation.defs;

import com.beltavia.validation.constraints.IntegerConstraint;

/**
 * {@code ConstraintDef} for a Integer constraint.
 *
 * <pre>
 * <i>usage example</i>
 * <code>
 * ...
 * constraint&lt;Integer&gt; integerConstraint = new IntegerDef()
 * </code>
 * </pre>
 */
public class IntegerDef extends AbstractConstraintDef<IntegerConstraint> {

	public IntegerDef() {
		// Passes IntegerConstraint.class up, matching the annotation given as this definition's
		// type argument.
		super(IntegerConstraint.class);
	}
}
