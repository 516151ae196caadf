package com.beltavia.domain.shipping;

/**
 * A shipping service level.
 */
public interface ShippingServiceLevel {
}
