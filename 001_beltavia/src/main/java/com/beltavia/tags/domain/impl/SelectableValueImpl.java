package com.beltavia.tags.domain.impl;

import com.beltavia.tags.domain.SelectableValue;

/**
 * Default implementation of <code>SelectableValue</code>.
 * 
 * @param <VALUE> the type of the value.
 */
@SuppressWarnings({ "PMD.ImmutableField", "PMD.UselessParentheses", "PMD.UnnecessaryConstructor", "PMD.UselessOverridingMethod" })
public class SelectableValueImpl<VALUE> implements SelectableValue<VALUE> {

	// Value and name are final and set only in the constructor. Nulls are stored as given because
	// the constructor does no check.
	private final VALUE value;

	private final String name;

	private static final long serialVersionUID = 20090706L;

	/**
	 * Constructor.
	 * 
	 * @param value the actual value
	 * @param name a user friendly representation of the value.
	 */
	public SelectableValueImpl(final VALUE value, final String name) {
		this.value = value;
		this.name = name;
	}

	@Override
	public VALUE getValue() {
		return value;
	}

	/**
	 * Gets a descriptive name of the value.
	 * 
	 * @return a name of the value.
	 */
	@Override
	public String getName() {
		return name;
	}

}
