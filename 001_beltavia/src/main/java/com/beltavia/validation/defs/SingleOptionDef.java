package com.beltavia.validation.defs;

import com.beltavia.validation.constraints.SingleOptionConstraint;

/**
 * {@code ConstraintDef} for a SingleOption constraint.
 * <pre>
 * <i>usage example</i>
 * <code>
 * ...
 * constraint&lt;String&gt; singleOptionConstraint = new SingleOptionDef()
 * </code>
 * </pre>
 */
public class SingleOptionDef extends AbstractConstraintDef<SingleOptionConstraint> {

	public SingleOptionDef() {
		// Passes SingleOptionConstraint.class to the parent, the same annotation named as the type
		// argument.
		super(SingleOptionConstraint.class);
	}
}
