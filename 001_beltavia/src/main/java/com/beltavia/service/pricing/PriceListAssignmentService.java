package com.beltavia.service.pricing;

import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.pricing.PriceListAssignment;

import java.util.List;

/**
 * The service interface which deals with price list assignment persistence operations.
 */
public interface PriceListAssignmentService {

	/**
	 * Saves or updates a PriceListAssignment instance.
	 *
	 * @param priceListAssignment the instance to save or update
	 * @return the persisted instance
	 */
	PriceListAssignment saveOrUpdate(PriceListAssignment priceListAssignment);

	/**
	 * Retrieves an existing PriceListAssignment instance.
	 *
	 * @param guid the guid of the assignment
	 * @return the persistent instance
	 */
	PriceListAssignment findByGuid(final String guid);

	/**
	 * Retrieves an existing PriceListAssignment instance by its name.
	 *
	 * @param name the name of the assignment
	 * @return the persistent instance
	 */
	PriceListAssignment findByName(final String name);

	/**
	 * Lists all stored PriceListAssignment instance with enabled status.
	 *
	 * @return the stored PriceListAssignment list
	 */
	List<PriceListAssignment> list();

	/**
	 * Lists stored PriceListAssignment instances.
	 *
	 * @param includeDisabled if true, then disabled assignments will be returned, else only enabled ones will be returned
	 * @return the stored PriceListAssignment list
	 */
	List<PriceListAssignment> list(boolean includeDisabled);

	/**
	 * Lists all stored PriceListAssignment instances with enabled status with the given catalog code and currency code.
	 * 
	 * @param catalogCode the given catalog code
	 * @param currencyCode the given currency code
	 *
	 * @return the stored PriceListAssignment list
	 */
	List<PriceListAssignment> listByCatalogAndCurrencyCode(String catalogCode, String currencyCode);

	/**
	 * Lists all stored PriceListAssignment instances with the given catalog code and currency code.
	 * 
	 * @param catalogCode the given catalog code
	 * @param currencyCode the given currency code
	 * @param includeDisabled if true, then disabled assignments will be returned, else only enabled ones will be returned
	 *
	 * @return the stored PriceListAssignment list
	 */
	List<PriceListAssignment> listByCatalogAndCurrencyCode(String catalogCode, String currencyCode, boolean includeDisabled);

	/**
	 * Lists all stored PriceListAssignment instances with enabled status with the given catalog code and price list names.
	 * 
	 * @param catalogCode the given catalog code
	 * @param priceListNames the given price list names
	 *
	 * @return the stored PriceListAssignment list
	 */
	List<PriceListAssignment> listByCatalogAndPriceListNames(String catalogCode, String priceListNames);

	/**
	 * Lists all stored PriceListAssignment instances with the given catalog code and price list names.
	 * 
	 * @param catalogCode the given catalog code
	 * @param priceListNames the given price list names
	 * @param includeDisabled if true, then disabled assignments will be returned, else only enabled ones will be returned
	 *
	 * @return the stored PriceListAssignment list
	 */
	List<PriceListAssignment> listByCatalogAndPriceListNames(String catalogCode, String priceListNames, boolean includeDisabled);

	/**
	 * Lists all stored PriceListAssignment instances with enabled status with the given catalog.
	 *
	 * @param catalog the given catalog
	 * @return the stored PriceListAssignment list
	 */
	List<PriceListAssignment> listByCatalog(Catalog catalog);

	/**
	 * List all stored PriceListAssignment instances with the given catalog.
	 *
	 * @param catalog the given catalog
	 * @param includeDisabled if true, then disabled assignments will be returned, else only enabled ones will be returned
	 * @return the stored PriceListAssignment list
	 */
	List<PriceListAssignment> listByCatalog(Catalog catalog, boolean includeDisabled);

	/**
	 * Lists all stored PriceListAssignment instances with enabled status with the given catalog code.
	 *
	 * @param catalogCode the given catalog code
	 * @return the stored PriceListAssignment list
	 */
	List<PriceListAssignment> listByCatalog(String catalogCode);

	/**
	 * List all stored PriceListAssignment instances with the given catalog code.
	 *
	 * @param catalogCode the given catalog code
	 * @param includeDisabled if true, then disabled assignments will be returned, else only enabled ones will be returned
	 * @return the stored PriceListAssignment list
	 */
	List<PriceListAssignment> listByCatalog(String catalogCode, boolean includeDisabled);

	/**
	 * Lists all stored PriceListAssignment instances by provided priceListName.
	 *
	 * @param priceListName search key name
	 * @return the persisted instances
	 */
	List<PriceListAssignment> listByPriceList(final String priceListName);

	/**
	 * @return list of catalogs codes with assigned price lists
	 */
	List<String> listAssignedCatalogsCodes();

	/**
	 * Deletes a given PriceListAssignment instance.
	 *
	 * @param priceListAssignment the instance to delete
	 */
	void delete(final PriceListAssignment priceListAssignment);
}
