/*
 * Tests the equality of store values: warehouses compare by code alone, and credit card types by
 * type alone. Store currencies and locales only hold and return the value they are given.
 */
package com.beltavia.domain.store.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Currency;
import java.util.Locale;

import org.junit.Test;

public class StoreValuesTest {

	@Test
	public void warehousesCompareByCode() {
		final WarehouseImpl first = new WarehouseImpl();
		first.setCode("W1");
		first.setName("North");
		final WarehouseImpl second = new WarehouseImpl();
		second.setCode("W1");
		second.setName("South");
		// The names differ, but the equal codes make both objects and their hash codes equal.
		assertEquals(first, second);
		assertEquals(first.hashCode(), second.hashCode());
		second.setCode("W2");
		assertNotEquals(first, second);
	}

	@Test
	public void creditCardTypesCompareByType() {
		final CreditCardTypeImpl visa = new CreditCardTypeImpl();
		visa.setCreditCardType("VISA");
		final CreditCardTypeImpl other = new CreditCardTypeImpl();
		other.setCreditCardType("VISA");
		other.setUidPk(3);
		// The uidPk differs, yet the type alone decides equality.
		assertEquals(visa, other);
		assertEquals(visa.hashCode(), other.hashCode());
		other.setCreditCardType("AMEX");
		assertNotEquals(visa, other);
	}

	@Test
	public void storeCurrenciesAndLocalesKeepTheirValues() {
		final StoreCurrencyImpl currency = new StoreCurrencyImpl();
		currency.setCurrency(Currency.getInstance("CAD"));
		assertEquals(Currency.getInstance("CAD"), currency.getCurrency());
		final StoreLocaleImpl locale = new StoreLocaleImpl();
		locale.setLocale(Locale.CANADA_FRENCH);
		assertEquals(Locale.CANADA_FRENCH, locale.getLocale());
	}
}
