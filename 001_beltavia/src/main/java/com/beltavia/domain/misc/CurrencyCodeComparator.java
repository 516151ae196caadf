package com.beltavia.domain.misc;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Currency;

/**
 * Orders currencies by their ISO code.
 */
public interface CurrencyCodeComparator extends Comparator<Currency>, Serializable {
	// compare only
}
