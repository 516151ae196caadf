package com.beltavia.domain.rules;

import com.beltavia.persistence.api.Entity;

import java.util.Date;

/**
 * Interface that defines usage details for a coupon, associated to a
 * customer. It contains a use count.
 */
public interface CouponUsage extends Entity {

    /**
     * Get the usage count for this coupon and customer.
     * @return the use Count.
     */
    int getUseCount();

    /**
     * Set the usage count for this coupon and customer.
     * @param useCount the use count.
     */
    void setUseCount(final int useCount);

    /**
     * Get the coupon.
     * @return the coupon
     */
    Coupon getCoupon();

    /**
     * Set the coupon.
     * @param coupon the coupon
     */
    void setCoupon(final Coupon coupon);

    /**
     * Get the email address to which the coupon was assigned.
     * @return email address
     */
    String getCustomerEmailAddress();

    /**
     * Set the email address for which the coupon was assigned.
     * @param customerEmailAddress email address
     */
    void setCustomerEmailAddress(final String customerEmailAddress);

    /**
     * Is coupon applied to shopping cart.
     * @return true if the coupon was applied to cart
     */
    boolean isActiveInCart();

    /**
     * Mark the coupon as being in cart.
     * @param isActiveInCart boolean specifying this.
     */
    void setActiveInCart(boolean isActiveInCart);

    /**
     * For limited duration coupons, get the end date.
     * @return the date
     */
    Date getLimitedDurationEndDate();

    /**
     * For limited duration, set the start date.
     * @param startDate the date the coupon was first applied
     */
    void setLimitedDurationStartDate(final Date startDate);

    /**
     * Check if the coupon is suspended so cannot be used.
     * @return boolean suspended
     */
    boolean isSuspended();

    /**
     * Set the suspended flag.
     * @param suspended boolean
     */
    void setSuspended(final boolean suspended);
}
