package com.beltavia.service.store;

import com.beltavia.base.exception.EpServiceException;
import com.beltavia.domain.cmuser.CmUser;
import com.beltavia.domain.store.Store;
import com.beltavia.domain.store.StoreState;
import com.beltavia.persistence.api.FetchGroupLoadTuner;
import com.beltavia.service.EpPersistenceService;

import java.util.Collection;
import java.util.List;

/**
 * Provides storage and access to <code>Store</code> objects.
 */
public interface StoreService extends EpPersistenceService {

	/**
	 * Adds or updates the <code>Store</code>. If the <code>Store</code> does not exist then it
	 * is added. If it already exists then it is updated.
	 *
	 *
	 * @param store the <code>Store</code> to add or update.
	 * @return the persisted instance of <code>Store</code>.
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 */
	Store saveOrUpdate(Store store) throws EpServiceException;

	/**
	 * Removes the <code>Store</code> from the persistence.
	 *
	 * @param store the <code>Store</code> to remove
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 */
	void remove(Store store) throws EpServiceException;

	/**
	 * Finds <code>Store</code> based its primary key.
	 *
	 * @param uid the primary key.
	 * @return <code>Store</code> or null if not found
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 */
	Store getStore(long uid) throws EpServiceException;

	/**
	 * Checks if another store use the specified URL.
	 *
	 * @param store the store to check for the uniqueness of the URL
	 * @param state state of URL, null if caller does not care
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 * @return true, if the store URL is unique.
	 */
	boolean isStoreUrlUniqueForState(Store store, StoreState state) throws EpServiceException;

	/**
	 * Finds the store with this code.
	 *
	 * @param code the code of the store
	 * @return the store or null if not found
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 */
	Store findStoreWithCode(String code) throws EpServiceException;

	/**
	 * Gets a catalog code for given store code.
	 *
	 * @param storeCode a store code
	 * @return the catalog code for given store code
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 */
	String getCatalogCodeForStore(String storeCode) throws EpServiceException;

	/**
	 * Finds the uids of the complete stores.
	 *
	 * @return the uids of the complete stores
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 */
	List<Long> findAllCompleteStoreUids() throws EpServiceException;

	/**
	 * Finds the complete stores.
	 *
	 * @return the complete stores
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 */
	List<Store> findAllCompleteStores() throws EpServiceException;

	/**
	 * Finds the complete stores.
	 *
	 * @param fetchGroup fetchGroup
	 * @return the complete stores
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 */
	List<Store> findAllCompleteStores(FetchGroupLoadTuner fetchGroup) throws EpServiceException;

	/**
	 * Finds the uids of all stores.
	 *
	 * @return the uids of all stores.
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 */
	List<Long> findAllStoreUids() throws EpServiceException;

	/**
	 * Finds the stores.
	 *
	 * @return the stores.
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 */
	List<Store> findAllStores() throws EpServiceException;

	/**
	 * Finds the stores.
	 *
	 * @param fetchGroup fetchGroup
	 * @return the stores.
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 */
	List<Store> findAllStores(FetchGroupLoadTuner fetchGroup) throws EpServiceException;

	/**
	 * Finds the stores.
	 *
	 * @param user the user, for which the stores should be found
	 * @return the stores the user is granted to get.
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 * @deprecated Using CmUser is deprecated, please use {@link #findAllStores(FetchGroupLoadTuner)}, instead
	 */
	@Deprecated
	List<Store> findAllStores(CmUser user) throws EpServiceException;

	/**
	 * Check whether a store is in use.
	 * @param storeUid the store's uid.
	 * @return true, if the store is in use.
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors.
	 */
	boolean storeInUse(long storeUid) throws EpServiceException;

	/**
	 * Find the stores that are mapped by the collection of catalog uids.
	 * @param catalogUids the catalog uids.
	 * @return the stores.
	 */
	Collection < Store > findStoresWithCatalogUids(Collection <Long> catalogUids);

	/**
	 * Find the stores that are mapped by the same catalog.
	 * @param catalogCode the catalog code.
	 * @return the stores.
	 */
	Collection < Store > findStoresWithCatalogCode(String catalogCode);
	
	/**
	 * Get the store with the list of required fields.
	 * @param uid the store's UID.
	 * @param fetchGroup the required fields provider.
	 * @return the store.
	 */
	Store getTunedStore(long uid, FetchGroupLoadTuner fetchGroup) throws EpServiceException;

	/**
	 * Get the store with the list of required fields.
	 * @param code the store's code.
	 * @param fetchGroup the required fields provider.
	 * @return the store.
	 */
	Store getTunedStore(String code, FetchGroupLoadTuner fetchGroup) throws EpServiceException;

	/**
	 * Get the store collections with the list of required fields.
	 * @param storeUids the stores UIDs.
	 * @param fetchGroup the required fields provider.
	 * @return the store collections.
	 */
	Collection<Store> getTunedStores(Collection<Long> storeUids, FetchGroupLoadTuner fetchGroup) throws EpServiceException;

	/**
	 * Retrieve all supported credit card types.
	 * @return all supported credit card types.
	 */
	Collection<String> findAllSupportedCreditCardTypes();

	/**
	 * Find a valid store code.
	 * @param storeCode store code.
	 * @return a valid store code.
	 */
	String findValidStoreCode(String storeCode);
}
