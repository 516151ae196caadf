package com.beltavia.domain.catalog;

import java.util.Collection;
import java.util.Map;

import com.beltavia.persistence.api.Persistable;

/**
 * The top selling products of a category.
 */
public interface TopSeller extends Persistable {

	/**
	 * @return the top seller products
	 */
	Map<Long, TopSellerProduct> getTopSellerProducts();

	/**
	 * @param Map<Long the  map< long
	 * @param topSellerProducts the top seller products
	 */
	void setTopSellerProducts(Map<Long, TopSellerProduct> topSellerProducts);

	/**
	 * @return the product uids
	 */
	Collection<Long> getProductUids();

	/**
	 * @return the category uid
	 */
	long getCategoryUid();

	/**
	 * @param categoryUid the category uid
	 */
	void setCategoryUid(long categoryUid);
}
