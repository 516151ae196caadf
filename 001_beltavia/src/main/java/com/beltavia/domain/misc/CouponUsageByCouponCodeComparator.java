package com.beltavia.domain.misc;

import java.io.Serializable;
import java.util.Comparator;

import com.beltavia.domain.rules.CouponUsage;

/**
 * Orders coupon usages by their coupon code.
 */
public interface CouponUsageByCouponCodeComparator extends Comparator<CouponUsage>, Serializable {
	// compare only
}
