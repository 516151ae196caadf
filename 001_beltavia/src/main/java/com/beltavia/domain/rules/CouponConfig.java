package com.beltavia.domain.rules;

import com.beltavia.persistence.api.Entity;

/**
 * Configuration instance to support unlimited and limited coupon usage.
 */
public interface CouponConfig extends Entity {

    /** Unlimited. */
    String UNLIMITED = "unlimited";

    /**
     * Set the rule code.
     * @param ruleCode the rule code
     */
    void setRuleCode(final String ruleCode);

    /**
     * Get the rule code.
     * @return ruleCode the rule code
     */
    String getRuleCode();

    /**
     * Set the usage limit.
     * @param usageLimit the use limit
     */
    void setUsageLimit(final int usageLimit);

    /**
     * Get the usage limit.
     * @return the use limit
     */
    int getUsageLimit();

    /**
     * Coupon can be used unlimited number of times.
     * @return true if the coupon is unlimited
     */
    boolean isUnlimited();

    /**
     * Make this an unlimited coupon.
     */
    void setUnlimited();

    /**
     * Set the coupon usage type.
     * @param couponUsageType the coupon usage type
     */
    void setUsageType(final CouponUsageType couponUsageType);

    /**
     * Get the coupon usage type.
     * @return the coupon usage type
     */
    CouponUsageType getUsageType();

    /**
     * Coupon has limited number of days it can be used.
     * @return true if the coupon is used for time duration instead of number of times
     */
    boolean isLimitedDuration();

    /**
     * Set the duration to true or false.
     * @param isLimitedDuration value determining if duration limited
     */
    void setLimitedDuration(final boolean isLimitedDuration);

    /**
     * Get the duration.
     * @return integer with number of days for which the coupon is valid
     */
    int getDurationDays();

    /**
     * Set the duration.
     * @param durationDays number of days the coupon is valid for
     */
    void setDurationDays(final int durationDays);
    
    /**
     * @return true if this coupon may be applied to an order more than once
     */
	boolean isMultiUsePerOrder();

	/**
	 * Allow the coupon to be applied more than once to an order.
	 * @param multiUsePerOrder true if this coupon may be applied to an order more than once
	 */
	void setMultiUsePerOrder(final boolean multiUsePerOrder);

}
