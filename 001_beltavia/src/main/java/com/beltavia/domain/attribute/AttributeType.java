/*
 * Closed set of attribute types, with one shared instance per known id, built into TYPES when the
 * class loads. valueOf is the only way to obtain one, and readResolve sends deserialized copies
 * back through it, so == comparisons hold.
 */
package com.beltavia.domain.attribute;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The type of an attribute, by id: 1 short text, 2 long text, 3 integer, 4 decimal, 5 boolean, 7 and 8 kept as short
 * text, 9 date, 10 date and time.
 */
public final class AttributeType implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	private static final Map<Integer, AttributeType> TYPES = new HashMap<>();

	static {
		// Id 6 is not listed, so valueOf(6) throws like any unknown id. This block must stay above
		// SHORT_TEXT, because static initializers run in text order and valueOf(1) would throw on
		// an empty map.
		for (int typeId : new int[] {1, 2, 3, 4, 5, 7, 8, 9, 10}) {
			TYPES.put(typeId, new AttributeType(typeId));
		}
	}

	/** Short text. */
	public static final AttributeType SHORT_TEXT = valueOf(1);

	private final int typeId;

	private AttributeType(final int typeId) {
		this.typeId = typeId;
	}

	/**
	 * Gives the type of an id.
	 *
	 * @param typeId the type id
	 * @return the type
	 * @throws IllegalArgumentException for an unknown id
	 */
	public static AttributeType valueOf(final int typeId) {
		AttributeType type = TYPES.get(typeId);
		if (type == null) {
			throw new IllegalArgumentException("Unknown attribute type id: " + typeId);
		}
		return type;
	}

	/**
	 * @return the type id
	 */
	public int getTypeId() {
		return typeId;
	}

	private Object readResolve() {
		return valueOf(typeId);
	}
}
