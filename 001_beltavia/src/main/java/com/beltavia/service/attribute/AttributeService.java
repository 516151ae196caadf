package com.beltavia.service.attribute;

import com.beltavia.base.exception.EpServiceException;
import com.beltavia.commons.exception.DuplicateKeyException;
import com.beltavia.domain.attribute.Attribute;
import com.beltavia.domain.attribute.AttributeUsage;
import com.beltavia.persistence.support.DistinctAttributeValueCriterion;
import com.beltavia.service.EpPersistenceService;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Provides the ability to retrieve <code>Attribute</code>s.
 */
public interface AttributeService extends EpPersistenceService {

	/**
	 * Add a given <code>Attribute</code> instance.
	 *
	 * @param attribute The instance to add.
	 * @return the persistent instance of the added <code>Attribute</code>
	 * @throws DuplicateKeyException - if a key that is added is not unique
	 */
	Attribute add(Attribute attribute) throws DuplicateKeyException;

	/**
	 * Update a given <code>Attribute</code> instance.
	 *
	 * @param attribute The instance to update.
	 * @return the persisted instance of <code>Attribute</code>
	 * @throws DuplicateKeyException - if a key that is updated is not unique
	 */
	Attribute update(Attribute attribute) throws DuplicateKeyException;

	/**
	 * Remove a given <code>Attribute</code> instance.
	 *
	 * @param attribute The instance to remove.
	 * @throws EpServiceException in case of any errors
	 */
	void remove(Attribute attribute) throws EpServiceException;

	/**
	 * Load a specific instance of <code>Attribute</code> given the unique identifier.
	 *
	 * @param uid The unique identifier.
	 * @return the instance. Throws an exception if not found.
	 * @throws EpServiceException in case of any errors
	 */
	Attribute load(long uid) throws EpServiceException;

	/**
	 * Get a specific instance of <code>Attribute</code> given the unique identifier.
	 *
	 * @param uid The unique identifier.
	 * @return the instance, or null if not found.
	 * @throws EpServiceException in case of any errors
	 */
	Attribute get(long uid) throws EpServiceException;

	/**
	 * List <code>Attribute</code>s.
	 *
	 * @return list of type <code>Attribute</code>
	 * @throws EpServiceException in case of any errors
	 */
	List<Attribute> list() throws EpServiceException;

	/**
	 * Find <code>Attribute</code>s for the given catalog or global.
	 *
	 * @param catalogUid instance to retrieve the attributes for.
	 * @return Collection of type <code>Attribute</code>
	 * @throws EpServiceException in case of any errors
	 */
	@Deprecated
	Collection<Attribute> findAllCatalogOrGlobalAttributes(long catalogUid) throws EpServiceException;

	/**
	 * Find all <code>Attribute</code>s  of first one of given types for the given catalog.
	 * If there are multiple attributes with given attribute keys and any of the attributes
	 * are global then use that attribute as determined by Catalog locale settings. If there
	 * are multiple non-global attributes with same key then no particular behavior is guaranteed
	 *
	 * @param catalogUid instance to retrieve the attributes for.
	 * @param attributeTypes Only attribute types passed are included.
	 * @return Collection of type <code>Attribute</code>
	 * @throws EpServiceException in case of any errors
	 */
	Collection<Attribute> findAllCatalogAndGlobalAttributesByType(long catalogUid, Collection<Integer> attributeTypes)
			throws EpServiceException;

	/**
	 * Retrieve a {@link Collection} of all global {@link Attribute}s (non catalog-specific).
	 *
	 * @return the global {@link Attribute} instances.
	 * @throws EpServiceException in case of any errors
	 */
	Collection<Attribute> findAllGlobalAttributes() throws EpServiceException;

	/**
	 * Determine if an <code>Attribute</code> for the given key exists.
	 *
	 * @param key the attribute's key.
	 * @return true if an <code>Attribute</code> exists.
	 * @throws EpServiceException in case of any errors
	 */
	boolean keyExists(String key) throws EpServiceException;

	/**
	 * Determine if an <code>Attribute</code> for the given key exists.
	 *
	 * @param attribute the attribute.
	 * @return true if an <code>Attribute</code> exists.
	 * @throws EpServiceException in case of any errors
	 */
	boolean keyExists(Attribute attribute) throws EpServiceException;

	/**
	 * Find <code>Attribute</code> by key.
	 *
	 * @param key the attribute's key.
	 * @return the instance.
	 * @throws EpServiceException in case of any errors
	 */
	Attribute findByKey(String key) throws EpServiceException;


	/**
	 * Returns a map of possible attribute usages.
	 *
	 * @return map of available attribute usages.
	 */
	Map<String, String> getAttributeUsageMap();

	/**
	 * Returns a map of possible attribute types.
	 *
	 * @return map of possible attribute types in spreadsheet format.
	 */
	Map<String, String> getAttributeTypeMap();

	/**
	 * Returns a list of attribute uids which are in use.
	 *
	 * @return list of attribute uids
	 */
	List<Long> getAttributeInUseUidList();


	/**
	 * Returns a list of all the category attributes in use.
	 *
	 * @return <code>List</code> of the category attributes.
	 */
	List<Attribute> getCategoryAttributes();

	/**
	 * Returns a list of all the product attributes in use.
	 *
	 * @return <code>List</code> of the product attributes.
	 */
	List<Attribute> getProductAttributes();

	/**
	 * Returns a list of all the sku attributes in use.
	 *
	 * @return <code>List</code> of the sku attributes.
	 */
	List<Attribute> getSkuAttributes();


	/**
	 * Retrieves the {@link List<Attribute>} that have the given {@link AttributeUsage}.
	 *
	 * @param attributeUsage the usage type of the attribute
	 * @return the list of attribute
	 */
	List<Attribute> getAttributes(AttributeUsage attributeUsage);

	/**
	 * Returns distinct values for a single attribute for dynamic facet on/off toggle filtering.
	 *
	 * @param attribute attribute to inspect
	 * @param valueFilter a {@link String} contains part of the value to filter on
	 *
	 * @return list of unique values (Strings)
	 */
	List<String> getDistinctAttributeValueList(Attribute attribute, String valueFilter);

	/**
	 * Sets the filter criterion for {@link #getDistinctAttributeValueList(Attribute, String)}.
	 *
	 * @param filterCriterion filter criterion
	 */
	void setDistinctAttributeValueCriterion(DistinctAttributeValueCriterion filterCriterion);

	/**
	 * Returns a map containing all the possible customer profiles, for the various
	 * scopes of the application.
	 *
	 * @return a map containing all the possible customer profiles.
	 */
	Map<String, Attribute> getCustomerProfileAttributesMap();

	/**
	 * Returns a list of all the customer profile attributes.
	 *
	 * @return <code>List</code> of the customer profile attributes.
	 */
	List<Attribute> getCustomerProfileAttributes();

	/**
	 * Returns a list of all the attributes excluding customer profile attributes.
	 *
	 * @return <code>List</code> of the attributes.
	 */
	List<Attribute> getAttributesExcludeCustomerProfile();



	/**
	 * Returns a list of customer profile attribute uids which are in use.
	 *
	 * @return list of customer profile attribute uids
	 */
	List<Long> getCustomerProfileAttributeInUseUidList();

	/**
	 * Checks whether an Attribute already exists for the name and usage.
	 * <p>
	 *
	 * @param name the name of the attribute.
	 * @param attributeUsage the attribute usage type.
	 * @return true if code exist.
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors
	 */
	boolean nameExistsInAttributeUsage(String name, AttributeUsage attributeUsage) throws EpServiceException;

	/**
	 * Checks whether an Attribute already exists for the Attribute's name and usage.
	 * <p>
	 *
	 * @param attribute the attribute.
	 * @return true if attribute's name exists.
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors
	 */
	boolean nameExistsInAttributeUsage(Attribute attribute) throws EpServiceException;

	/**
	 * Find an attribute by the given name and usage.
	 *
	 * @param name of attribute
	 * @param usage the attribute usage type
	 * @return instance of the <code>Attribute</code> type,
	 *		   if one is found for the given name; null otherwise.
	 * @throws com.beltavia.base.exception.EpServiceException in case of any errors
	 */
	Attribute findByNameAndUsage(String name, AttributeUsage usage) throws EpServiceException;


	/**
	 * Checks for existing usage of an attribute.
	 * <p>
	 * Existing usage of an attribute means that the attribute is associated with another object.
	 *
	 * @param attributeUid given attribute's unique identifier
	 * @return boolean if the attribute is in use
	 * @throws com.beltavia.base.exception.EpServiceException if any error occurs
	 */
	boolean isInUse(long attributeUid) throws EpServiceException;

	/**
	 * Find the list of all attributes related to a catalog and its usage.
	 *
	 * @param catalogUid the catalog uid.
	 * @param attributeUsageId the attribute usage id.
	 * @return list of all attributes related to a catalog and its usage.
	 */
	List<Attribute> findByCatalogAndUsage(long catalogUid, int attributeUsageId);
}
