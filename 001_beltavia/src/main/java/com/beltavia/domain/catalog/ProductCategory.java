package com.beltavia.domain.catalog;

import com.beltavia.domain.EpDomainException;
import com.beltavia.persistence.api.Persistable;

/**
 * The link of a product into a category.
 */
public interface ProductCategory extends Persistable, Comparable<ProductCategory> {

	/**
	 * @return the category
	 */
	Category getCategory();

	/**
	 * @param category the category
	 */
	void setCategory(Category category);

	/**
	 * @return the featured product order
	 */
	int getFeaturedProductOrder();

	/**
	 * @param featuredProductOrder the featured product order
	 */
	void setFeaturedProductOrder(int featuredProductOrder);

	/**
	 * @return the product
	 */
	Product getProduct();

	/**
	 * @param product the product
	 */
	void setProduct(Product product);

	/**
	 * @return the default category
	 */
	boolean isDefaultCategory();

	/**
	 * @param defaultCategory the default category
	 */
	void setDefaultCategory(boolean defaultCategory);

	/**
	 * @param otherProductCategory the other product category
	 * @return the compare to
	 */
	int compareTo(ProductCategory otherProductCategory) throws EpDomainException;
}
