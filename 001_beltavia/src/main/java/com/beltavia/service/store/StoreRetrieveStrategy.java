package com.beltavia.service.store;

import com.beltavia.domain.store.Store;

import java.util.Collection;
import java.util.List;

/**
 * Store retrieval strategy.
 */
public interface StoreRetrieveStrategy {

	/**
	 * Retrieve the store based on the uid.
	 * @param storeUid the store uid.
	 * @return the store.
	 */
	Store retrieveStore(long storeUid);

	/**
	 * Retrieve the stores based on a collection of uids.
	 * @param storeUids the store uids.
	 * @return the stores.
	 */
	List<Store> retrieveStores(Collection<Long> storeUids);

	/**
	 * Retrieve the store based on the code.
	 * @param storeCode the code.
	 * @return the store.
	 */
	Store retrieveStore(String storeCode);

	/**
	 * cache the store.
	 * @param store store
	 */
	void cacheStore(Store store);

}
