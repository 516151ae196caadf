/*
 * Wraps one int usage value. Any instance acts as a factory whose getAttributeUsageById builds a
 * new usage holding the given id. Two usages are equal exactly when their values match.
 */
package com.beltavia.domain.attribute.impl;

import java.io.Serializable;

import com.beltavia.domain.attribute.AttributeUsage;

/**
 * An attribute usage by id; as the "attributeUsage" bean it gives the usage of an id.
 */
public class AttributeUsageImpl implements AttributeUsage, Serializable {

	private static final long serialVersionUID = 5000000001L;

	private int value;

	/**
	 * Gives the usage of an id.
	 *
	 * @param usageId the usage id
	 * @return the usage
	 */
	public AttributeUsage getAttributeUsageById(final int usageId) {
		// Builds a new object on each call and writes its private field directly, since there is
		// no setter. The factory instance's own value plays no part.
		AttributeUsageImpl usage = new AttributeUsageImpl();
		usage.value = usageId;
		return usage;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public boolean equals(final Object obj) {
		// instanceof is false for null, so equals(null) is false. Usages built from 3 and 3 are
		// equal; 3 and 4 are not.
		return obj instanceof AttributeUsageImpl && ((AttributeUsageImpl) obj).value == value;
	}

	@Override
	public int hashCode() {
		// Returns the value itself, which keeps hashing consistent with equals.
		return value;
	}
}
