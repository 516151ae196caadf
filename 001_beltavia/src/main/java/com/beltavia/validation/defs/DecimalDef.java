package com.beltavia.validation.defs;

import com.beltavia.validation.constraints.DecimalConstraint;

/**
 * {@code ConstraintDef} for a Decimal constraint.
 * <pre>
 * <i>usage example</i>
 * <code>
 * ...
 * constraint&lt;BigDecimal&gt; decimalConstraint = new DecimalDef()
 * </code>
 * </pre>
 */
public class DecimalDef extends AbstractConstraintDef<DecimalConstraint> {

	public DecimalDef() {
		// Passes DecimalConstraint.class to the parent, the same annotation named as the type
		// argument.
		super(DecimalConstraint.class);
	}
}
