package com.beltavia.domain.misc;

import java.io.Serializable;
import java.util.Comparator;

import com.beltavia.domain.catalogview.FilterOption;

/**
 * Orders filter options by their hits, most first.
 */
public interface FilterBucketComparator extends Comparator<FilterOption<?>>, Serializable {
	// compare only
}
