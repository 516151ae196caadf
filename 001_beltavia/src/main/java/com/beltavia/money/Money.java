/*
 * Holds an immutable amount in a currency. valueOf rejects nulls, add returns a new value and
 * accepts only the same currency, and equality ignores the scale of the amount.
 */
package com.beltavia.money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.Objects;

/**
 * An amount in one currency.
 */
public final class Money implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	private final BigDecimal amount;

	private final Currency currency;

	private Money(final BigDecimal amount, final Currency currency) {
		this.amount = amount;
		this.currency = currency;
	}

	/**
	 * Creates a money value.
	 *
	 * @param amount the amount
	 * @param currency the currency
	 * @return the money
	 */
	public static Money valueOf(final BigDecimal amount, final Currency currency) {
		// Both fields are non-null from here on, so equals, hashCode and add never need to
		// null-check them.
		if (amount == null || currency == null) {
			throw new IllegalArgumentException("Money needs an amount and a currency");
		}
		return new Money(amount, currency);
	}

	/**
	 * Gets the amount.
	 *
	 * @return the amount
	 */
	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * Adds an amount of the same currency.
	 *
	 * @param other the money to add
	 * @return the sum
	 */
	public Money add(final Money other) {
		// A null other fails here with a NullPointerException, and a different currency throws
		// IllegalArgumentException.
		if (!currency.equals(other.currency)) {
			throw new IllegalArgumentException("Cannot add " + other.currency + " to " + currency);
		}
		// The sum follows BigDecimal scale rules, so 1.5 plus 2.25 gives 3.75.
		return new Money(amount.add(other.getAmount()), currency);
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof Money)) {
			return false;
		}
		final Money other = (Money) obj;
		// compareTo is used rather than equals, so 1.0 and 1.00 in one currency are equal.
		return amount.compareTo(other.amount) == 0 && currency.equals(other.currency);
	}

	@Override
	public int hashCode() {
		// Stripping trailing zeros keeps hashCode consistent with equals: 1.0 and 1.00 both hash
		// as 1.
		return Objects.hash(amount.stripTrailingZeros(), currency);
	}

	@Override
	public String toString() {
		return amount + " " + currency;
	}
}
