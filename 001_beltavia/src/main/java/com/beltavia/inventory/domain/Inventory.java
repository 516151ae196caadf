package com.beltavia.inventory.domain;

import com.beltavia.persistence.api.Entity;

import java.util.Date;

/**
 * Represents inventory of a particular product sku. This has a concept of a warehouse, rather than weird inventory location id's,
 * and the actual inventory on hand as well as the allocated amounts.
 */
public interface Inventory extends Entity {

	/**
	 * Get the quantity on hand.
	 * @return int
	 */
	int getQuantityOnHand();

	/**
	 * Set the quantity on hand.
	 * @param quantityOnHand int
	 */
	void setQuantityOnHand(int quantityOnHand);

	/**
	 * @return reserved quantity.
	 */
	int getReservedQuantity();

	/**
	 * @param reservedQuantity to be persisted.
	 */
	void setReservedQuantity(int reservedQuantity);

	/**
	 * Get the reorder minimum.
	 * @return int
	 */
	int getReorderMinimum();

	/**
	 * Set the reorder minimum.
	 * @param reorderMinimum int
	 */
	void setReorderMinimum(int reorderMinimum);

	/**
	 * Set the restock date.
	 * @param restockDate to be set
	 */
	void setRestockDate(Date restockDate);

	/**
	 * Get the restock date.
	 * @return date
	 */
	Date getRestockDate();

	/**
	 * Get the reorder quantity.
	 * @return int
	 */
	int getReorderQuantity();

	/**
	 * Set the reorder quantity.
	 * @param reorderQuantity
	 */
	void setReorderQuantity(int reorderQuantity);

	/**
	 * Get the warehouse uid to which this inventory relates.
	 * @return Long
	 */
	Long getWarehouseUid();

	/**
	 * Set the warehouse uid to which this inventory relates.
	 * @param warehouse the {@link Long}
	 */
	void setWarehouseUid(Long warehouse);

	/**
	 * Get the SKU code.
	 * @return String
	 */
	String getSkuCode();

	/**
	 * Set the SKU code.
	 * @param skuCode String
	 */
	void setSkuCode(String skuCode);

	/**
	 * Set the allocated quantity.
	 * @param allocatedQuantity
	 */
	void setAllocatedQuantity(final int allocatedQuantity);

	/**
	 * Return the allocated quantity.
	 * @return int allocated quantity
	 */
	int getAllocatedQuantity();

}
