package com.beltavia.domain.rules;

import com.beltavia.persistence.api.Entity;

/**
 * Represents coupon codes.  
 */
public interface Coupon extends Entity {

	/**
	 * @return the code.
	 */
	String getCouponCode();

	/**
	 * @param code the couponCode to set
	 */
	void setCouponCode(final String code);

	/**
	 * @return the config
	 */
	CouponConfig getCouponConfig();

	/**
	 * @param couponConfig the couponConfig to set
	 */
	void setCouponConfig(final CouponConfig couponConfig);

	/**
	 * Returns true if this coupon is suspended.
	 * @return true if this coupon is suspended
	 */
	boolean isSuspended();

	/**
	 * Set if the coupon should be suspended.
	 * @param isSuspended true if the coupon should be suspended.
	 */
	void setSuspended(final boolean isSuspended);

}
