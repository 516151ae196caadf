package com.beltavia.domain.shoppingcart;

/**
 * Memento holder for shopping cart.
 */
public interface ShoppingCartMementoHolder {
	/**
	 * Obtain the ShoppingCartMemento.
	 *
	 * @return the memento
	 */
	ShoppingCartMemento getShoppingCartMemento();

	/**
	 * Set the memento.
	 *
	 * @param shoppingCartMemento the memento to set
	 */
	void setShoppingCartMemento(ShoppingCartMemento shoppingCartMemento);
}
