package com.beltavia.domain.misc;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders objects by their ordering position.
 */
public interface OrderingComparator extends Comparator<Orderable>, Serializable {
	// compare only
}
