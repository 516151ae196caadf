/*
 * Matches cart items by looking up the SKUs of both items by their SKU guids and comparing those
 * SKUs. It is meant for commons-collections filtering. The reference item and the lookup are fixed
 * when getInstance creates the predicate. Each evaluate call looks up both SKUs again, so every
 * candidate item costs two lookups.
 */
package com.beltavia.service.shoppingcart.impl;

import com.beltavia.domain.catalog.ProductSku;
import com.beltavia.domain.shoppingcart.ShoppingItem;
import com.beltavia.service.catalog.ProductSkuLookup;

import org.apache.commons.collections.Predicate;

/**
 * Matches the shopping items that are for the same SKU as a given item.
 */
public final class MatchingShoppingItemPredicate implements Predicate {

	private final ShoppingItem shoppingItem;

	private final ProductSkuLookup productSkuLookup;

	private MatchingShoppingItemPredicate(final ShoppingItem shoppingItem, final ProductSkuLookup productSkuLookup) {
		this.shoppingItem = shoppingItem;
		this.productSkuLookup = productSkuLookup;
	}

	/**
	 * Creates a predicate matching the items for the same SKU as the given one.
	 *
	 * @param shoppingItem the item to match
	 * @param productSkuLookup finds the items' SKUs
	 * @return the predicate
	 */
	public static Predicate getInstance(final ShoppingItem shoppingItem, final ProductSkuLookup productSkuLookup) {
		return new MatchingShoppingItemPredicate(shoppingItem, productSkuLookup);
	}

	/**
	 * Tells whether an object is a shopping item for the same SKU.
	 *
	 * @param object the object
	 * @return true if it matches
	 */
	@Override
	public boolean evaluate(final Object object) {
		if (!(object instanceof ShoppingItem)) {
			return false;
		}
		// A reference item whose guid finds no SKU matches nothing, not even itself, because the
		// null check runs before equals.
		final ProductSku productSku = productSkuLookup.findByGuid(shoppingItem.getSkuGuid());
		return productSku != null && productSku.equals(productSkuLookup.findByGuid(((ShoppingItem) object).getSkuGuid()));
	}
}
