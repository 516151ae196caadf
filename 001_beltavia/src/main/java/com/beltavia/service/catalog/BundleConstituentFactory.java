package com.beltavia.service.catalog;

import com.beltavia.domain.catalog.BundleConstituent;
import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.catalog.ProductSku;

/**
 * Constituent Factory.
 */
public interface BundleConstituentFactory {

	/**
	 * Create a bundle constituent with a Product constituent.
	 * 
	 * @param constituent a product
	 * @param quantity the quantity
	 * @return the BundleConstituent
	 */
	BundleConstituent createBundleConstituent(final Product constituent, final int quantity);

	/**
	 * Create a bundle constituent with a ProductSku constituent.
	 * @param constituent a product sku
	 * @param quantity the quantity
	 * @return the BundleConstituent
	 */
	BundleConstituent createBundleConstituent(final ProductSku constituent, final int quantity);

}
