package com.beltavia.service.catalog;

import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.catalog.ProductBundle;
import com.beltavia.domain.catalog.ProductSku;

/**
 * Product utility interface for identifying whether or not a Product is a bundle.
 */
public interface BundleIdentifier {
	
	/**
	 * Test to determine if a product is a composed of other products, even if that composed of other products list is empty.
	 * @param product the Product instance to examine
	 * @return true if the product is a bundle; false otherwise
	 */
	boolean isBundle(final Product product);
	
	/**
	 * Test to determine if a product instance is a non-empty bundle.
	 * @param product the Product instance to examine
	 * @return true if the product is a non-empty bundle; false otherwise
	 */
	boolean isCalculatedBundle(final Product product);
	
	/**
	 * Test to determine if a product instance is a non-empty bundle.
	 * @param productSku the product sku to examine
	 * @return true if the product is a non-empty bundle; false otherwise
	 */
	boolean isCalculatedBundle(final ProductSku productSku);
	
	/**
	 * Convert a product into a product bundle.
	 * @param product the Product to convert to ProductBundle
	 * @return a ProductBundle instance
	 */
	ProductBundle asProductBundle(final Product product);
}
