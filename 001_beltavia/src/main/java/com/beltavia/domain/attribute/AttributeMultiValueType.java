/*
 * Holds a fixed set of two instances, kept in TYPES so that each index equals its ordinal.
 * createAttributeMultiValueType maps a stored ordinal back to its instance. readResolve routes
 * deserialized copies through that method, so instances can be compared with ==. Every type shares
 * one stateless Encoder, which joins a list of values into one delimited string and splits it
 * back.
 */
package com.beltavia.domain.attribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Whether an attribute takes one value or a list of values, stored by ordinal: 0 single value, 1 a list of values.
 */
public final class AttributeMultiValueType implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	/** A single value. */
	public static final AttributeMultiValueType SINGLE_VALUE = new AttributeMultiValueType(0);

	/**
	 * Array index equals ordinal. Ordinal 1 has no public constant and is reached only through
	 * createAttributeMultiValueType(1).
	 */
	private static final AttributeMultiValueType[] TYPES = {SINGLE_VALUE, new AttributeMultiValueType(1)};

	private static final Encoder ENCODER = new Encoder();

	private final int ordinal;

	private AttributeMultiValueType(final int ordinal) {
		this.ordinal = ordinal;
	}

	/**
	 * @return the ordinal that is stored
	 */
	public int getOrdinal() {
		return ordinal;
	}

	/**
	 * Gives the type of a stored ordinal.
	 *
	 * @param ordinal the stored ordinal
	 * @return the type
	 */
	public static AttributeMultiValueType createAttributeMultiValueType(final int ordinal) {
		// An ordinal other than 0 or 1, such as 2 or -1, throws ArrayIndexOutOfBoundsException.
		return TYPES[ordinal];
	}

	/**
	 * @return the encoder of a list of values to one string
	 */
	public Encoder getEncoder() {
		return ENCODER;
	}

	/**
	 * Swaps a deserialized copy for the shared instance of the same ordinal.
	 */
	private Object readResolve() {
		return createAttributeMultiValueType(ordinal);
	}

	/**
	 * Encodes a list of values to one delimited string and back. A value holding the delimiter or a double quote is
	 * quoted, with its quotes doubled.
	 */
	public static final class Encoder implements Serializable {

		private static final long serialVersionUID = 5000000001L;

		private static final char QUOTE = '"';

		/**
		 * @param values the values
		 * @param delimiter the delimiter
		 * @return the values in one string
		 */
		public String encodeString(final List<String> values, final char delimiter) {
			StringBuilder result = new StringBuilder();
			for (int i = 0; i < values.size(); i++) {
				String value = values.get(i);
				if (i > 0) {
					result.append(delimiter);
				}
				// Example with ',': the values a,b and c encode to "a,b",c, and a value x"y
				// becomes "x""y" with its quote doubled.
				if (value.indexOf(delimiter) >= 0 || value.indexOf(QUOTE) >= 0) {
					result.append(QUOTE).append(value.replace("\"", "\"\"")).append(QUOTE);
				} else {
					result.append(value);
				}
			}
			return result.toString();
		}

		/**
		 * @param encoded the values in one string, may be null
		 * @param delimiter the delimiter
		 * @return the values; empty for a null or empty string
		 */
		public List<String> decodeStringToList(final String encoded, final char delimiter) {
			// Null or empty input gives an immutable empty list.
			if (encoded == null || encoded.isEmpty()) {
				return Collections.emptyList();
			}
			List<String> values = new ArrayList<>();
			StringBuilder value = new StringBuilder();
			boolean quoted = false;
			for (int i = 0; i < encoded.length(); i++) {
				char current = encoded.charAt(i);
				// Inside quotes, a doubled quote stands for one literal quote, and both characters
				// are consumed.
				if (quoted && current == QUOTE && i + 1 < encoded.length() && encoded.charAt(i + 1) == QUOTE) {
					value.append(QUOTE);
					i++;
				} else if (current == QUOTE) {
					// Any other quote opens or closes quoting and is not kept. While quoting is
					// open, the delimiter is kept as text.
					quoted = !quoted;
				} else if (current == delimiter && !quoted) {
					values.add(value.toString());
					value.setLength(0);
				} else {
					value.append(current);
				}
			}
			// The last value is added after the loop, so a trailing delimiter yields an empty last
			// value: a, gives a and "". For "a,b",c, the first quote opens, the comma is kept, the
			// next quote closes and the bare comma splits, giving a,b and c.
			values.add(value.toString());
			return values;
		}
	}
}
