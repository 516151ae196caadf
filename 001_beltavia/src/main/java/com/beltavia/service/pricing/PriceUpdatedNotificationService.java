package com.beltavia.service.pricing;

import com.beltavia.domain.pricing.PriceListAssignment;

/**
 * A service interface for sending notifications on updating prices.
 */
public interface PriceUpdatedNotificationService {
	/**
	 * Notifies about the update of the price.
	 * @param priceListAssignment the priceListAssignment that was updated
	 */
	void notifyPriceUpdated(final PriceListAssignment priceListAssignment);
	
	/**
	 * Notifies about the update of the price.
	 * @param priceListAssignmentName the name of the priceListAssignment that was updated
	 * @param newCodeOfAssignedCatalog the code of the newly assigned catalog
	 * @param newCodeOfAssignedPriceList the code of the newly assigned priceList
	 */
	void notifyPriceUpdated(final String priceListAssignmentName, final String newCodeOfAssignedCatalog, final String newCodeOfAssignedPriceList);
}
