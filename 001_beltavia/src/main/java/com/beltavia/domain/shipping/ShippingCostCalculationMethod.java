package com.beltavia.domain.shipping;

/**
 * A way to calculate shipping costs from parameters.
 */
public interface ShippingCostCalculationMethod {

	/**
	 * Gets the keys of the parameters the method needs.
	 *
	 * @return the keys
	 */
	String[] getParameterKeys();
}
