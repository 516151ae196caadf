package com.beltavia.domain.shoppingcart;

/**
 * A product in the view history.
 */
public interface ViewHistoryProduct {
}
