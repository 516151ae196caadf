package com.beltavia.validation.defs;

import com.beltavia.validation.constraints.MultiOptionConstraint;

/**
 * {@code ConstraintDef} for a MultiOption constraint.
 * <pre>
 * <i>usage example</i>
 * <code>
 * ...
 * constraint&lt;Set&lt;String&gt;&gt; multiOptionConstraint = new MultiOptionDef()
 * </code>
 * </pre>
 */
public class MultiOptionDef extends AbstractConstraintDef<MultiOptionConstraint> {

	public MultiOptionDef() {
		// Passes MultiOptionConstraint.class to the parent, the same annotation named as the type
		// argument.
		super(MultiOptionConstraint.class);
	}
}
