package com.beltavia.service.pricing;

import com.beltavia.base.exception.EpServiceException;
import com.beltavia.domain.pricing.PriceAdjustment;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The service interface which deals with price adjustment persistence operations.
 */
public interface PriceAdjustmentService {

	/**
	 * Finds the <code>PriceAdjustment</code> for the given price list GUID for the specified bundle constituent GUIDs.
	 * <p>
	 * NOTE: This method only returns adjustments for bundles if the productGuid specified is actually a bundle; in other cases, such as a product
	 * contained in a bundle, it is necessary to ask the bundle itself for the adjustment(s) that may apply to it.
	 * 
	 * @param priceListGuid search
	 * @param productGuids products in the bundle
	 * @return list of <code>PriceAdjustment</code> that has the specified price list GUID and product GUID
	 * @deprecated use {@link #findByPriceListAndBundleConstituentsAsMap} instead
	 */
	@Deprecated
	Collection<PriceAdjustment> findAllAdjustmentsOnBundle(String priceListGuid, Collection<String> productGuids);

	/**
	 * Find price adjustments by price list and bundle constituent guids which is a map with key as the constituent guid and value as the price
	 * adjustment.
	 *
	 * @param priceListGuid search
	 * @param bundleConsituentGuids bundle constituent product guids
	 * @return map of bundle consituent guid and price adjustment objects assigned to the given price list.
	 */
	Map<String, PriceAdjustment> findByPriceListAndBundleConstituentsAsMap(String priceListGuid, Collection<String> bundleConsituentGuids);

	/**
	 * Deletes the given {@link PriceAdjustment} persistent instance.
	 *
	 * @param priceAdjustment the instance to be deleted
	 * @throws EpServiceException in case of any errors
	 */
	void delete(final PriceAdjustment priceAdjustment) throws EpServiceException;

	/**
	 * Finds a list of all <code>PriceAdjustment</code>s for the given price list GUID.
	 *
	 * @param priceListGuid the GUID of the <code>PriceList</code>
	 * @return list of <code>PriceAdjustment</code>s with associated price list GUID
	 */
	List<PriceAdjustment> findByPriceList(String priceListGuid);

}
