/*
 * Keeps one shared instance per int value, made on first request, so types compare correctly with
 * == even after deserialization.
 */
package com.beltavia.domain.tax;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The field match type of a tax category, stored as its int value: one instance per value.
 */
public final class TaxCategoryTypeEnum implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	private static final Map<Integer, TaxCategoryTypeEnum> INSTANCES = new ConcurrentHashMap<>();

	private final int intValue;

	private TaxCategoryTypeEnum(final int intValue) {
		this.intValue = intValue;
	}

	/**
	 * Gets the type of an int value.
	 *
	 * @param intValue the int value
	 * @return the type
	 */
	public static TaxCategoryTypeEnum getInstance(final int intValue) {
		// computeIfAbsent makes at most one instance per value under concurrent calls; any int is
		// accepted.
		return INSTANCES.computeIfAbsent(intValue, TaxCategoryTypeEnum::new);
	}

	/**
	 * Gets the int value.
	 *
	 * @return the int value
	 */
	public int getIntValue() {
		return intValue;
	}

	/**
	 * Swaps the freshly deserialized copy for the registered one.
	 */
	private Object readResolve() {
		return getInstance(intValue);
	}
}
