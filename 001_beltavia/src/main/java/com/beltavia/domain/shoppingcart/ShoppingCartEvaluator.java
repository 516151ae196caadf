package com.beltavia.domain.shoppingcart;

/**
 * Handles manually evaluating items in cart.
 *
 * @param <T> the return type
 */
public interface ShoppingCartEvaluator<T> {

	/**
	 * Evaluates the required value.
	 *
	 * @param shoppingItem the item to evaluate.
	 * @return object representing the required value (any type).
	 */
	T evaluate(ShoppingItem shoppingItem);
}
