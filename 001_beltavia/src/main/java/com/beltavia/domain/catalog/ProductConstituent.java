package com.beltavia.domain.catalog;

/**
 * A product as a bundle constituent.
 */
public interface ProductConstituent extends ConstituentItem {

	/**
	 * @param product the product
	 */
	void setProduct(Product product);
}
