/*
 * Wraps a product so it can stand as a bundle constituent. Code, display name and dates pass
 * through to the product, and the wrapper reports itself as a product rather than a SKU.
 */
package com.beltavia.domain.catalog.impl;

import java.util.Date;
import java.util.Locale;

import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.catalog.ProductBundle;
import com.beltavia.domain.catalog.ProductConstituent;

/**
 * A product as a bundle constituent; the "productConstituent" bean.
 */
public class ProductConstituentImpl implements ProductConstituent {

	private static final long serialVersionUID = 5000000001L;

	private Product product;

	@Override
	public void setProduct(final Product product) {
		this.product = product;
	}

	@Override
	public Product getProduct() {
		return product;
	}

	/**
	 * setProduct must be called first: until then this and the other delegating getters throw
	 * NullPointerException.
	 */
	@Override
	public String getCode() {
		return product.getCode();
	}

	@Override
	public String getDisplayName(final Locale locale) {
		return product.getDisplayName(locale);
	}

	@Override
	public boolean isProduct() {
		return true;
	}

	@Override
	public boolean isProductSku() {
		return false;
	}

	@Override
	public boolean isBundle() {
		// True only when the wrapped product is a bundle, such as a ProductBundleImpl; a null
		// product gives false.
		return product instanceof ProductBundle;
	}

	@Override
	public Date getStartDate() {
		return product.getStartDate();
	}

	@Override
	public Date getEndDate() {
		return product.getEndDate();
	}
}
