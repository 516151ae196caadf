package com.beltavia.service.pricing;

import com.beltavia.domain.catalog.ProductSku;
import com.beltavia.domain.pricing.BaseAmount;
import com.beltavia.domain.pricing.BaseAmountObjectType;
import com.beltavia.domain.pricing.PriceListStack;
import com.beltavia.service.pricing.datasource.BaseAmountDataSource;

import java.util.Collection;
import java.util.List;

/**
 * Utility service for finding and retrieving Base Amounts.
 */
public interface BaseAmountFinder {
	
	/**
	 * Gets the Base Amounts for the specified product sku and price list stack, retrieving them from the specified datasource.
	 * 
	 * @param productSku the product sku.
	 * @param priceListStack the ordered list of price lists to consider.
	 * @param baseAmountDataSource the datasource used to retrieve base amounts.
	 * @return a generic collection of base amounts.
	 */
	Collection<BaseAmount> getBaseAmounts(ProductSku productSku, PriceListStack priceListStack, 
			BaseAmountDataSource baseAmountDataSource);

	/**
	 * Filters the given collection of baseAmounts by the given criteria.
	 * 
	 * @param baseAmounts a collection of <code>BaseAmount</code>s to filter
	 * @param objectGuid <code>BaseAmountDaoImpl.ALL_OBJECT_GUID_MARKER</code> or a guid
	 * @param objectType a <code>BaseAmountObjectType</code> which can be null
	 * @param currencyString an ISO 4217-compliant currency code
	 * @return the matching list of <code>BaseAmount</code>s
	 */
	List<BaseAmount> filterBaseAmounts(Collection<BaseAmount> baseAmounts, String objectGuid, 
			BaseAmountObjectType objectType, String currencyString);

}
