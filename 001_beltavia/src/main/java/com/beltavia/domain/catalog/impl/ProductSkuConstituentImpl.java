/*
 * Adapts a ProductSku to the ProductSkuConstituent interface by forwarding the code, display name,
 * product and dates to the wrapped SKU. It always reports itself as a SKU rather than a product.
 * The forwarding methods dereference productSku, so setProductSku must be given a non-null SKU
 * before they are called, or they throw NullPointerException.
 */
package com.beltavia.domain.catalog.impl;

import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.catalog.ProductBundle;
import com.beltavia.domain.catalog.ProductSku;
import com.beltavia.domain.catalog.ProductSkuConstituent;

import java.util.Date;
import java.util.Locale;

/**
 * A product constituent that wraps a product SKU and provides access to the underlying product.
 */
public class ProductSkuConstituentImpl implements ProductSkuConstituent {
	private static final long serialVersionUID = 6300000001L;

	private ProductSku productSku;

	/** {@inheritDoc} */
	@Override
	public ProductSku getProductSku() {
		return this.productSku;
	}

	/** {@inheritDoc} */
	@Override
	public void setProductSku(final ProductSku productSku) {
		this.productSku = productSku;
	}

	/** {@inheritDoc} */
	@Override
	public String getCode() {
		return this.productSku.getSkuCode();
	}

	/** {@inheritDoc} */
	@Override
	public String getDisplayName(final Locale locale) {
		return this.productSku.getDisplayName(locale);
	}

	/** {@inheritDoc} */
	@Override
	public Product getProduct() {
		return this.productSku.getProduct();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isProduct() {
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isProductSku() {
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isBundle() {
		// A null product gives false, since instanceof is false for null.
		return this.getProduct() instanceof ProductBundle;
	}

	/** {@inheritDoc} */
	@Override
	public Date getEndDate() {
		return this.productSku.getEndDate();
	}

	/** {@inheritDoc} */
	@Override
	public Date getStartDate() {
		return this.productSku.getStartDate();
	}
}
