/*
 * Checks that Money adds amounts of one currency and throws IllegalArgumentException when
 * currencies differ.
 */
package com.beltavia.money;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Currency;

import org.junit.Test;

public class MoneyTest {

	private static final Currency CAD = Currency.getInstance("CAD");

	@Test
	public void addsAmountsOfOneCurrency() {
		final Money sum = Money.valueOf(new BigDecimal("1.50"), CAD).add(Money.valueOf(new BigDecimal("2.25"), CAD));
		assertEquals(new BigDecimal("3.75"), sum.getAmount());
		// Money equality ignores scale, so 3.750 matches the sum, although getAmount above keeps
		// the scale 2 of 3.75.
		assertEquals(Money.valueOf(new BigDecimal("3.750"), CAD), sum);
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesToAddAnotherCurrency() {
		Money.valueOf(BigDecimal.ONE, CAD).add(Money.valueOf(BigDecimal.ONE, Currency.getInstance("USD")));
	}
}
