package com.beltavia.domain.shoppingcart;

/**
 * Holds the records of the promotions applied.
 */
public interface PromotionRecordContainer {
}
