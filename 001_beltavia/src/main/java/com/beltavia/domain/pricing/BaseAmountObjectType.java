package com.beltavia.domain.pricing;

/**
 * The type of object a base amount prices.
 */
public interface BaseAmountObjectType {
}
