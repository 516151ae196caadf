/*
 * Sorts orderables in ascending order of their ordering value.
 */
package com.beltavia.domain.misc.impl;

import com.beltavia.domain.misc.Orderable;
import com.beltavia.domain.misc.OrderingComparator;

/**
 * Compares orderables by their ordering.
 */
public class OrderingComparatorImpl implements OrderingComparator {

	private static final long serialVersionUID = 1L;

	@Override
	public int compare(final Orderable object1, final Orderable object2) {
		// Ordering 2 against 7 gives 2 - 7 = -5, so the item with ordering 2 comes first.
		return object1.getOrdering() - object2.getOrdering();
	}

}
