package com.beltavia.service.store;

import com.beltavia.base.exception.EpServiceException;

import java.util.Set;

/**
 * An interface to handle store associations.
 */
public interface StoreAssociationService {

	/**
	 * Find all store codes associated with the current store, directly and indirectly. </br>
	 * </br>
	 * For example, if Store A is directly associated with Store B, which is in turn directly associated with Store C, Store D, and Store E, this
	 * function will return Store B, C, D, and Store E.
	 *
	 * @param storeCode the storeCode to start the search from.
	 * @return all associated stores of the given store.
	 * @throws com.beltavia.base.exception.EpServiceException - in case of framework errors.
	 */
	Set<String> getAllAssociatedStoreCodes(String storeCode) throws EpServiceException;

	/**
	 * Find all stores directly associated to any of the passed in stores.
	 *
	 * @param storeCodes the store codes to search from
	 * @return all stores that are associated with the given stores.
	 * @throws com.beltavia.base.exception.EpServiceException - in case of framework errors.
	 */
	Set<String> getAllAssociatedStoreCodes(Set<String> storeCodes) throws EpServiceException;


	/**
	 * Return only the stores directly associated with the given storeCode.
	 *
	 * @param storeCode the code to search from
	 * @return the stores associate to the current store.
	 */
	Set<String> getDirectlyAssociatedStoreCodes(String storeCode);

}
