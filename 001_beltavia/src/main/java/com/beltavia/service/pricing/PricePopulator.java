package com.beltavia.service.pricing;

import com.beltavia.domain.catalog.Price;
import com.beltavia.domain.catalog.PriceTier;
import com.beltavia.domain.pricing.BaseAmount;

import java.util.Collection;
import java.util.Currency;

/**
 * Service which populates a Price with BaseAmount objects.
 */
public interface PricePopulator {

	/**
	 *  Creates a PriceTier from a base amount.
	 * @param baseAmount the base amount
	 * @return PriceTier
	 */
	PriceTier populatePriceTierFromBaseAmount(final BaseAmount baseAmount);

	/**
	 * Populate a Price with prices fetched from the PriceListLookupService.
	 * This method inspects the effects of specified price adjustments, if any exist, and applies them to the constructed Price instance.
	 *
	 * @param baseAmounts the base amounts
	 * @param currency    the currency
	 * @param price       place to put the price
	 * @return true if the price has been populated.
	 */
	boolean populatePriceFromBaseAmounts(final Collection<BaseAmount> baseAmounts, 
			final Currency currency, final Price price);
}
