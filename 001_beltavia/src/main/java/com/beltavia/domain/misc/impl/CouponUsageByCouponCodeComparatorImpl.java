/*
 * Orders coupon usages by the code of their coupon, using String.compareTo, so the order is
 * lexicographic and case-sensitive.
 */
package com.beltavia.domain.misc.impl;

import com.beltavia.domain.misc.CouponUsageByCouponCodeComparator;
import com.beltavia.domain.rules.CouponUsage;

/**
 * Compares coupon usage by coupon code.
 */
public class CouponUsageByCouponCodeComparatorImpl implements CouponUsageByCouponCodeComparator {

	private static final long serialVersionUID = 1L;

	@Override
	public int compare(final CouponUsage couponUsage1, final CouponUsage couponUsage2) {
		// Both codes come from the coupon each usage points to, so a usage is placed by its coupon
		// alone.
		final String code1 = couponUsage1.getCoupon().getCouponCode();
		final String code2 = couponUsage2.getCoupon().getCouponCode();
		return code1.compareTo(code2);
	}
}
