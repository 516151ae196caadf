package com.beltavia.inventory.domain;

import com.beltavia.persistence.api.Persistable;

/**
 * A record of how the on-hand and allocated inventory have been impacted by a recent change.
 */
public interface InventoryJournal extends Persistable {

  /**
   * @return The change applied to the allocated quantity.
   */
  int getAllocatedQuantityDelta();

  /**
   * @param allocatedQuantityDelta The change applied to the allocated quantity.
   */
  void setAllocatedQuantityDelta(int allocatedQuantityDelta);

  /**
   * @return The change applied to the on-hand quantity.
   */
  int getQuantityOnHandDelta();

  /**
   * @param quantityOnHandDelta The change applied to the on-hand quantity.
   */
  void setQuantityOnHandDelta(int quantityOnHandDelta);

  /**
   * @return The SKU code of the allocation.
   */
  String getSkuCode();

  /**
   * @param skuCode The SKU code of the allocation.
   */
  void setSkuCode(String skuCode);

  /**
   * @return The warehouse for the allocation.
   */
  Long getWarehouseUid();

  /**
   * @param warehouseUid The warehouse for the allocation.
   */
  void setWarehouseUid(Long warehouseUid);
}
