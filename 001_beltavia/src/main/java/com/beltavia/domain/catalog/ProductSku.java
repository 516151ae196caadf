package com.beltavia.domain.catalog;

import java.math.BigDecimal;

/**
 * A product SKU.
 */
public interface ProductSku {

	/**
	 * Gets the SKU's weight.
	 *
	 * @return the weight, or null when unknown
	 */
	BigDecimal getWeight();

	/**
	 * Tells whether the SKU is shipped.
	 *
	 * @return true if it is shipped
	 */
	boolean isShippable();
}
