package com.beltavia.domain.misc.impl;

import com.beltavia.base.exception.EpSystemException;
import com.beltavia.domain.catalog.Product;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Compares products by their sales count.
 */
public class TopSellerComparatorImpl implements Comparator<Product>, Serializable {
	
	private static final long serialVersionUID = 5000000001L;

	/** 
	 * Returns a negative integer, zero, or a positive integer if the first argument is 
	 * less than, equal to, or greater than the second
	 * where a greater sales count represents a greater top seller rank.
	 * 
	 * @param product first top seller
	 * @param product2 second top seller
	 * @return an integer value less than, equal to or greater than zero
	 */
	@Override
	public int compare(final Product product, final Product product2) {
		// A null product fails with EpSystemException before any sales count is read.
		validateObject(product);
		validateObject(product2);
		Integer salesCount = product.getSalesCount();
		Integer salesCount2 = product2.getSalesCount();
		// Ascending by sales count, so the biggest seller sorts last. Reverse the comparator to
		// list top sellers first.
		return salesCount.compareTo(salesCount2);
	}

	private void validateObject(final Product product) {
		if (product == null) {
			throw new EpSystemException("Product to be compared is a null object.");
		}
	}
	
}
