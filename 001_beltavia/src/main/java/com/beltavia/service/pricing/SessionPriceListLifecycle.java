package com.beltavia.service.pricing;

import com.beltavia.domain.customer.CustomerSession;
import com.beltavia.domain.shopper.Shopper;
import com.beltavia.domain.store.Store;

/**
 * Interface for signaling that a session needs its pricing rebuilt.
 */
public interface SessionPriceListLifecycle {

	/**
	 * Refresh all of the price lists on the CustomerSession.
	 * @param customerSession to refresh
	 * @param store the current store
	 */
	void refreshPriceListStack(CustomerSession customerSession, Store store);

	/**
	 * Refresh all of the pricing lists associated with the shopper's shopping cart.
	 * @param shopper the shopper
	 * @param scopeString the scope
	 */
	void refreshPriceListStack(Shopper shopper, String scopeString);

}
