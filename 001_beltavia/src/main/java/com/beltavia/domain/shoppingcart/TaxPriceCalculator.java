package com.beltavia.domain.shoppingcart;

/**
 * Marker interface for price calculator that contains customer taxes in addition to {@link PriceCalculator}.
 */
public interface TaxPriceCalculator extends PriceCalculator {
}
