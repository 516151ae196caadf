package com.beltavia.service.catalog;

import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.catalog.Category;

import java.util.Collection;
import java.util.List;

/**
 * <code>CategoryLookup</code> provides methods for retrieving entities of specified type
 * {@link com.beltavia.domain.catalog.Category}.
 */
public interface CategoryLookup {

	/**
	 * Find the category with the given UID.
	 * 
	 * @param <C> specific type of {@link Category}
	 * @param uid is the category UID
	 * @return the category with the given UID, null if not found
	 */
	<C extends Category> C findByUid(final long uid);

  /**
   * Find categories with the given uids.
   * 
   * @param <C> specific type of {@link Category}
   * @param categoryUids the category uids
   * @return list of categories with the given uids
   */
  <C extends Category> List<C> findByUids(final Collection<Long> categoryUids);
  
	/**
	 * Find the category with the given GUID.
	 * 
	 * @param <C> specific type of {@link Category}
	 * @param guid is the category GUID
	 * @return category with the given GUID, or null if not found
	 */
	<C extends Category> C findByGuid(final String guid);
	

	/**
	 * Load the category with the given category and catalog code.
	 * 
	 * @param <C> specific type of {@link Category}
	 * @param categoryCode is the category code
	 * @param catalog where the category is contains
	 * @return category with the given category and catalog code, or null if not found
	 */
	<C extends Category> C findByCategoryCodeAndCatalog(final String categoryCode, final Catalog catalog);
	
	
	/**
	 * Load the category with the given category and catalog code.
	 * 
	 * @param <C> specific type of {@link Category}
	 * @param categoryCode is the category code
	 * @param catalogCode where the category is contains
	 * @return category with the given category and catalog code, or null if not found
	 */
	<C extends Category> C findByCategoryAndCatalogCode(final String categoryCode, final String catalogCode);	

	/**
	 * Find category by compound category code: {catalogCode}/{categoryCode}.
	 *
	 * @param <C> specific type of {@link Category}
	 * @param compoundCategoryCode the concatenation of catalog and category code
	 * @return category or null if not found
	 */
	<C extends Category> C findByCompoundCategoryAndCatalogCodes(final String compoundCategoryCode);

	/**
	 * Return the collections of children of the given category.
	 * 
	 * @param <C> specific type of {@link Category}
	 * @param category is the category of interest
	 * @return collection of children
	 */
	<C extends Category> List<C> findChildren(final Category category);

	/**
	 * Return the parent category.
	 * 
	 * @param <C> specific type of {@link Category}
	 * @param category of interest
	 * @return parent category
	 */
	<C extends Category> C findParent(final Category category);

}
