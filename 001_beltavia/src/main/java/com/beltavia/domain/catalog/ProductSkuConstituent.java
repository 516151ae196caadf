package com.beltavia.domain.catalog;

/**
 * A SKU as a bundle constituent.
 */
public interface ProductSkuConstituent extends ConstituentItem {

	/**
	 * @return the SKU
	 */
	ProductSku getProductSku();

	/**
	 * @param productSku the SKU
	 */
	void setProductSku(ProductSku productSku);
}
