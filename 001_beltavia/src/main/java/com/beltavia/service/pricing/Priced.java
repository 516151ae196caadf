package com.beltavia.service.pricing;

import com.beltavia.domain.catalog.Price;

/**
 * Represents an object that has a price.
 */
public interface Priced {

	/**
	 * @return price for the object
	 */
	Price getPrice();

}
