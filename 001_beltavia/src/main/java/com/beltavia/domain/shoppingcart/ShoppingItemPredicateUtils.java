package com.beltavia.domain.shoppingcart;

import com.beltavia.service.catalog.ProductSkuLookup;
import com.beltavia.service.shoppingcart.impl.MatchingShoppingItemPredicate;

import org.apache.commons.collections.Predicate;

/**
 * Helper class for {@link org.apache.commons.collections.Predicate} objects
 * in a cart item context.
 *
 */
public final class ShoppingItemPredicateUtils {

	/**
	 * Private constructor for utility class.
	 */
	private ShoppingItemPredicateUtils() {
		// unused
	}

	/**
	 * Construct a predicate that can compare {@link ShoppingItem}s for equality.
	 *
	 * @param shoppingItem the shopping item to compare
	 * @param productSkuLookup lookup strategy.
	 * @return the predicate
	 */
	public static Predicate matchingShoppingItemPredicate(final ShoppingItem shoppingItem, final ProductSkuLookup productSkuLookup ) {
		// Creation is handed to MatchingShoppingItemPredicate.getInstance, so the matching rules
		// live there; both arguments are passed through unchanged and no null check is made here.
		return MatchingShoppingItemPredicate.getInstance(shoppingItem, productSkuLookup);
	}

}
