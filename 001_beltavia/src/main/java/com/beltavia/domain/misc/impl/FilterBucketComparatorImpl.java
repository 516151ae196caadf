/*
 * Sorts filter options so that options with more hits come first, after rejecting null arguments.
 */
package com.beltavia.domain.misc.impl;

import com.beltavia.domain.catalogview.FilterOption;
import com.beltavia.domain.misc.FilterBucketComparator;

/**
 * The comparator comparing {@link FilterOption}.
 * 
 */
public class FilterBucketComparatorImpl implements FilterBucketComparator {

	private static final long serialVersionUID = 5000000001L;

	@Override
	public int compare(final FilterOption<?> filterOption1,
			final FilterOption<?> filterOption2) {

		// Both arguments are checked before either hit count is read.
		checkFilterOption(filterOption1);
		checkFilterOption(filterOption2);

		// Subtracting first from second gives descending order: hits 5 and 3 give 3 - 5 = -2, so
		// the option with 5 hits sorts first.
		return filterOption2.getHitsNumber() - filterOption1.getHitsNumber();
	}

	/**
	 * 
	 * @param object the object to be checked.
	 */
	private void checkFilterOption(final FilterOption<?> object) {
		if (object == null) {
			// A null argument is reported as a ClassCastException.
			throw new ClassCastException("Null object.");
		}
	}
}
