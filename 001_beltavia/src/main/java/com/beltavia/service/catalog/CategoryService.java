package com.beltavia.service.catalog;

import com.beltavia.base.exception.EpServiceException;
import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.catalog.Category;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Handles business logic for catalog's categories nodes.
 */
public interface CategoryService {

	/**
	 * Adds new category.
	 * 
	 * @param category - object to be inserted
	 * @return stored instance
	 * @throws EpServiceException in case of any errors
	 */
	Category add(Category category) throws EpServiceException;

	/**
	 * Updates the given category.
	 * 
	 * @param category - object to be updated
	 * @return updated instance
	 * @throws EpServiceException in case of any errors
	 */
	Category update(Category category) throws EpServiceException;

	/**
	 * Removes a category hierarchy rooted at the given category from data persistence.
	 * 
	 * @param categoryUid is UID of single category node
	 * @throws EpServiceException in case of any errors
	 */
	void removeCategoryTree(long categoryUid) throws EpServiceException;

	/**
	 * Retrieves list of root categories.
	 * 
	 * @param catalog is used for filtering
	 * @param activeOnly flag is used to only load active categories
	 * @return list of root categories
	 */
	List<Category> listRootCategories(Catalog catalog, boolean activeOnly);

	/**
	 * Load category with the given code.
	 * 
	 * @param code of category
	 * @return category with the given code
	 */
	Category findByCode(String code);

	/**
	 * Saves or updates the given category.
	 * 
	 * @param category Category
	 * @return Category
	 * @throws EpServiceException in case of any errors
	 */
	Category saveOrUpdate(Category category) throws EpServiceException;

	/**
	 * Does the category have descendant categories?
	 * 
	 * @param categoryUid uid of the category
	 * @return <code>true</code> if the category has sub categories
	 */
	boolean hasSubCategories(long categoryUid);

	/**
	 * Find all descendants of a category.
	 * 
	 * @param categoryUid uid of the category
	 * @return the collection of {@link Category#getUidPk()}
	 */
	List<Long> findDescendantCategoryUids(long categoryUid);

	/**
	 * Find all descendants of a list of categories.
	 * 
	 * @param categoryUids list of category UIDs
	 * @return the collection of {@link Category#getUidPk()}
	 */
	List<Long> findDescendantCategoryUids(List<Long> categoryUids);

	/**
	 * Find the direct child (ie children) of a category.
	 * 
	 * @param categoryCode category code of the parent category
	 * @return list of direct child categories
	 */
	List<Category> findDirectDescendantCategories(String categoryCode);

	/**
	 * Check to see if the product is in the catalog (under some category).
	 * 
	 * @param catalogUid the catalog UID
	 * @param productUid the product UID
	 * @return true if the product is in the catalog
	 */
	boolean isProductInCategory(final long catalogUid, final long productUid);

	/**
	 * Check to see if the product occurs some where in the category tree.
	 * 
	 * @param productUid the product UID
	 * @return true if the product is found in the category tree
	 * @throws EpServiceException in case of any errors
	 */
	boolean hasProduct(final long productUid) throws EpServiceException;

	/**
	 * Update the order index of the given category.
	 * 
	 * @param categoryUid UID of the category
	 * @param order new order value
	 */
	void updateOrder(final long categoryUid, final long order) throws EpServiceException;

	/**
	 * Find all available UIDs.
	 * 
	 * @return a list of Long UIDs
	 */
	List<Long> findAvailableUids();

	/**
	 * Find the UID given the Id string.
	 * 
	 * @param id of the category
	 * @param catalog catalog of the category
	 * @return UID of the category
	 * @throws EpServiceException in case of any errors
	 */
	long findUidById(final String id, final Catalog catalog) throws EpServiceException;

	/**
	 * Check the category code is in use.
	 * 
	 * @param code the category code
	 * @return true if the category code is in use
	 * @throws EpServiceException in case of any errors
	 */
	boolean isCodeInUse(final String code) throws EpServiceException;

	/**
	 * Check if category GUID is already in use.
	 * 
	 * @param guid the guid
	 * @return true if category with given GUID exist
	 */
	boolean isGuidInUse(final String guid);

	/**
	 * Get it's UIDs list.
	 * 
	 * @return UIDs list
	 */
	List<Long> findAllUids();

	/**
	 * Find uids by modified date.
	 * 
	 * @param date the date
	 * @return uids
	 */
	List<Long> findUidsByModifiedDate(final Date date);

	/**
	 * Find uids by deleted date.
	 * 
	 * @param date the date
	 * @return uids
	 */
	List<Long> findUidsByDeletedDate(final Date date);

	/**
	 * Finds ancestor categories for the provided product.
	 * 
	 * @param productUid product UID
	 * @return Set of category UIDs
	 */
	Set<Long> findAncestorCategoryUidsByProductUid(final long productUid);

	/**
	 * Finds ancestor categories for the provided category.
	 * 
	 * @param categoryUid category UID
	 * @return Set of category UIDs
	 */
	Set<Long> findAncestorCategoryUidsByCategoryUid(final long categoryUid);

	/**
	 * Finds ancestor categories codes for the provided category.
	 * 
	 * @param categoryUid category UID
	 * @return set of category codes
	 */
	Set<String> findAncestorCategoryCodesByCategoryUid(final long categoryUid);

	/**
	 * Finds all category uids for the provided catalog.
	 * 
	 * @param catalogUid catalog uid
	 * @return List&lt;Long&gt; list of category uids
	 */
	List<Long> findCategoryUidsForCatalog(final long catalogUid);

	/**
	 * Finds the UIDs of all categories filtered by the provided catalog code.
	 * 
	 * @param catalogCode catalog code
	 * @return List&lt;Long&gt; list of category uids
	 */
	List<Long> findCategoryUidsForCatalog(final String catalogCode);

	/**
	 * Get a list of featured products belonging to the category.
	 * 
	 * @param categoryUid the category Uid to get featured products of.
	 * @return a list of featured products belonging to the category
	 */
	List<Object[]> getFeaturedProductsList(final long categoryUid);

	/**
	 * Finds the UIDs of all the featured products for a category and orders them accordingly.
	 * 
	 * @param categoryUid the category UID containing the featured product UIDs
	 * @return Featured products UID list
	 */
	List<Long> findFeaturedProductUidList(final long categoryUid);

	/**
	 * Creates a linked category and returns it as a category.
	 * 
	 * @param parentCategoryUid the UID of the parent category
	 * @param categoryToLinkUid the UID of the linked category
	 * @param catalogUid the catalog UID of the category
	 * @return the modified category
	 */
	Category addLinkedCategory(final long parentCategoryUid, final long categoryToLinkUid, final long catalogUid);

	/**
	 * Applies Linked Products to the parent category.
	 * 
	 * @param linkedCategoryWrapper the linked category
	 * @return category
	 */
	Category addLinkedCategoryProducts(final Category linkedCategoryWrapper);

	/**
	 * Remove the given products from the category.
	 * 
	 * @param category holding the products to remove
	 * @return category
	 */
	Category removeCategoryProducts(final Category category);

	/**
	 * Find all links in the provided category.
	 * 
	 * @param categoryUid the parent category uid
	 * @return list of links categories
	 */
	List<Category> findLinkedCategories(final long categoryUid);

	/**
	 * Removes a linked category hierarchy from data persistence.
	 * 
	 * @param linkedCategory the linked category
	 * @throws EpServiceException if category tree or category cannot be deleted
	 */
	void removeLinkedCategoryTree(final Category linkedCategory) throws EpServiceException;


	/**
	 * Move category up in the list.
	 * 
	 * @param category Category to move up
	 */
	void updateCategoryOrderUp(final Category category);

	/**
	 * Move category down in the list.
	 * 
	 * @param category Category to move down
	 */
	void updateCategoryOrderDown(final Category category);

	/**
	 * Find the count of the direct child categories for the given catalog.
	 * 
	 * @param catalogUid the catalog uid
	 * @return count
	 */
	int getRootCategoryCount(final long catalogUid);

	/**
	 * Find the count of the direct child categories for the given category.
	 * 
	 * @param parentUid uid of the parent category
	 * @return count
	 */
	int getSubCategoryCount(final long parentUid);

	/**
	 * Find code of the category for the given uid.
	 * 
	 * @param categoryUid category uid
	 * @return category code (null if category for uid cannot be found)
	 */
	String findCodeByUid(final long categoryUid);

	/**
	 * Find uid of the category for the given compound guid.
	 * 
	 * @param compoundGuid compound guid
	 * @return category uid (null if category for compound guid cannot be found)
	 */
	Long findUidByCompoundGuid(final String compoundGuid);

	/**
	 * Get the master catalog of the category.
	 * Master catalog is the catalog where the category is primarily nested.
	 * 
	 * @param category a Category
	 * @return the master catalog.
	 */
	Catalog getMasterCatalog(final Category category);

	/**
	 * Checks if a category exists with the compound guid {catalogcode/categorycode}.
	 * 
	 * @param compoundGuid the compound guid
	 * @return true if a category with the compound guid exists, false if it does not.
	 */
	boolean categoryExistsWithCompoundGuid(final String compoundGuid);

	/**
	 * Finds the ancestor categories of the provided categories, including themselves.
	 * The resulting categories are sorted by their tree order, ascending.
	 * The tree order sorts the parent,child indentation.
	 * 
	 * @param categories categories set to determine ancestors of
	 * @return ancestor category UIDs of the provided categories, sorted in tree order
	 */
	Set<Long> findAncestorCategoryUidsWithTreeOrder(final Set<Long> categories);

	/**
	 * Finds the maximum ordering value of all root categories in the given catalog.
	 * 
	 * @param catalogUid catalog UID
	 * @return the maximum value of ordering
	 */
	int findMaxRootOrdering(final long catalogUid);

	/**
	 * Finds the minimum ordering value of all root categories in the given catalog.
	 * 
	 * @param catalogUid catalog UID
	 * @return the minimum value of ordering
	 */
	int findMinRootOrdering(final long catalogUid);

	/**
	 * Finds the maximum ordering value of the children of the given category.
	 * 
	 * @param category Category object
	 * @return the maximum value of ordering
	 */
	int findMaxChildOrdering(final Category category);

	/**
	 * Finds the minimum ordering value of the children of the given category.
	 * 
	 * @param category Category object
	 * @return the minimum value of ordering
	 */
	int findMinChildOrdering(final Category category);

	/**
	 * Gets the path from a node to the root including the node.
	 * 
	 * @param categoryToQuery category to get path of
	 * @return the path from node to the root including node
	 */
	List<Category> getPath(final Category categoryToQuery);
	
}
