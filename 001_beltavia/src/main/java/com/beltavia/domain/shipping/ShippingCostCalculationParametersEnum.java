/*
 * Maps each known parameter key of shipping cost calculation to a constant, recording whether its
 * value is money and so kept once per currency; lookup scans the constants for an exact key.
 */
package com.beltavia.domain.shipping;

/**
 * The known parameter keys of the shipping cost calculation methods, and whether each holds an amount of
 * money, so one value per currency.
 */
public enum ShippingCostCalculationParametersEnum {

	/** A fixed amount. */
	FIXED_AMOUNT("FIXED_AMOUNT", true),
	/** An amount per unit of weight. */
	AMOUNT_PER_UNIT_WEIGHT("AMOUNT_PER_UNIT_WEIGHT", true),
	/** A percentage of the order total. */
	PERCENT_OF_ORDER_TOTAL("PERCENT_OF_ORDER_TOTAL", false);

	private final String key;

	private final boolean currencyAware;

	ShippingCostCalculationParametersEnum(final String key, final boolean currencyAware) {
		this.key = key;
		this.currencyAware = currencyAware;
	}

	/**
	 * Gets the parameter of a key.
	 *
	 * @param key the key
	 * @return the parameter, or null for an unknown key
	 */
	public static ShippingCostCalculationParametersEnum getCalculationCostParameter(final String key) {
		for (ShippingCostCalculationParametersEnum parameter : values()) {
			// Equals is called on the constant's key, which is never null, so a null argument
			// matches nothing and yields null; matching is case-sensitive, so "fixed_amount"
			// yields null.
			if (parameter.key.equals(key)) {
				return parameter;
			}
		}
		return null;
	}

	/**
	 * Tells whether the parameter holds one value per currency.
	 *
	 * @return true if currency-aware
	 */
	public boolean isCurrencyAware() {
		return currencyAware;
	}
}
