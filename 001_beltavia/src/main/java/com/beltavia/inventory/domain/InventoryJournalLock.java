package com.beltavia.inventory.domain;

import com.beltavia.persistence.api.Persistable;

/**
 * A lock on a warehouse/sku combination of the inventory journal.
 */
public interface InventoryJournalLock extends Persistable {

  /**
   * @return The SKU code for the lock.
   */
  String getSkuCode();

  /**
   * @param skuCode The SKU code for the lock.
   */
  void setSkuCode(String skuCode);

  /**
   * @return The warehouse for the lock.
   */
  Long getWarehouseUid();

  /**
   * @param warehouseUid The warehouse for the lock.
   */
  void setWarehouseUid(Long warehouseUid);

  /**
   * @return The number of times this lock has been acquired.
   */
  int getLockCount();

  /**
   * @param lockCount The number of times this lock has been acquired.
   */
  void setLockCount(int lockCount);

}
