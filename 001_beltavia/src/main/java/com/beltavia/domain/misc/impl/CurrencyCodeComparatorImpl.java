/*
 * Orders currencies by their ISO 4217 currency code string, for example "EUR" before "USD".
 */
package com.beltavia.domain.misc.impl;

import com.beltavia.domain.misc.CurrencyCodeComparator;

import java.util.Currency;

/**
 * Compares currencies by currency code.
 */
public class CurrencyCodeComparatorImpl implements CurrencyCodeComparator {

	private static final long serialVersionUID = 1L;

	@Override
	public int compare(final Currency currency1, final Currency currency2) {
		final String code1 = currency1.getCurrencyCode();
		final String code2 = currency2.getCurrencyCode();
		// String.compareTo gives plain lexicographic order over the three-letter codes.
		return code1.compareTo(code2);
	}
}
