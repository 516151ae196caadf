package com.beltavia.domain.rules;

import com.beltavia.persistence.api.Persistable;

/**
 * Represents a coupon that has been applied to a Shopping Cart.
 */
public interface AppliedCoupon extends Persistable {
	
	/**
	 * Sets this applied coupon's coupon code. 
	 * 
	 * @param couponCode the coupon code
	 */
	void setCouponCode(final String couponCode);
	
	/**
	 * @return the coupon code of this applied coupon
	 */
	String getCouponCode();
	
	/**
	 * Sets the usage count of this applied coupon. 
	 * 
	 * @param useCount the number of items that this coupon is used for
	 */
	void setUsageCount(final int useCount);
	
	/**
	 * @return the number of items to which this coupon is applied
	 */
	int getUsageCount();
}
