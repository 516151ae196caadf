/*
 * Carries one number, the quantity available to sell, between layers; InventoryWorseCaseComparator
 * ranks instances by it.
 */
package com.beltavia.inventory;

import java.io.Serializable;

/**
 * The stock of a SKU in a warehouse, handed between layers.
 */
public class InventoryDto implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Defaults to 0 until set, and the setter stores any int, negatives included, without checks.
	 */
	private int availableQuantityInStock;

	/**
	 * Gets the quantity available to sell.
	 *
	 * @return the available quantity
	 */
	public int getAvailableQuantityInStock() {
		return availableQuantityInStock;
	}

	/**
	 * Sets the quantity available to sell.
	 *
	 * @param availableQuantityInStock the available quantity
	 */
	public void setAvailableQuantityInStock(final int availableQuantityInStock) {
		this.availableQuantityInStock = availableQuantityInStock;
	}
}
