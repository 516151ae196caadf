/*
 * Carries a SKU GUID and an ordered quantity to a payment plugin.
 */
package com.beltavia.plugin.payment.dto;

import java.io.Serializable;

/**
 * An order SKU, as handed to a payment plugin.
 */
public class OrderSkuDto implements Serializable {

	private static final long serialVersionUID = 5000000001L;

	private String skuGuid;

	/**
	 * Defaults to 0, and the setter accepts any int, including zero and negatives.
	 */
	private int quantity;

	/**
	 * Gets the SKU GUID.
	 *
	 * @return the SKU GUID
	 */
	public String getSkuGuid() {
		return skuGuid;
	}

	/**
	 * Sets the SKU GUID.
	 *
	 * @param skuGuid the SKU GUID
	 */
	public void setSkuGuid(final String skuGuid) {
		this.skuGuid = skuGuid;
	}

	/**
	 * Gets the quantity.
	 *
	 * @return the quantity
	 */
	public int getQuantity() {
		return quantity;
	}

	/**
	 * Sets the quantity.
	 *
	 * @param quantity the quantity
	 */
	public void setQuantity(final int quantity) {
		this.quantity = quantity;
	}
}
