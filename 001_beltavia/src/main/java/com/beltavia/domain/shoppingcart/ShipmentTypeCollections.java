package com.beltavia.domain.shoppingcart;

import java.util.List;

/**
 * Collections of ShoppingItem not by product type, but instead by shipment type.
 */
public interface ShipmentTypeCollections {

	/**
	 * Get all electronic skus in the shopping cart.
	 *
	 * @return the electronicSkus
	 */
	List<ShoppingItem> getElectronicSkus();

	/**
	 * Get all physical skus in the shopping cart.
	 *
	 * @return the physicalSkus
	 */
	List<ShoppingItem> getPhysicalSkus();

	/**
	 * Get all service skus in the shopping cart.
	 *
	 * @return the serviceSkus
	 */
	List<ShoppingItem> getServiceSkus();
}
