package com.beltavia.domain.rules;

/**
 * How a coupon's usage is limited.
 */
public interface CouponUsageType {
}
