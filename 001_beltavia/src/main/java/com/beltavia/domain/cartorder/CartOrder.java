package com.beltavia.domain.cartorder;

import java.util.Collection;
import java.util.Set;

import com.beltavia.persistence.api.Entity;
import com.beltavia.plugin.payment.dto.PaymentMethod;

/**
 * The shopper's checkout choices kept with a shopping cart.
 */
public interface CartOrder extends Entity {

	/**
	 * Gets the GUID of the shopping cart this cart order belongs to.
	 *
	 * @return the shopping cart GUID
	 */
	String getShoppingCartGuid();

	/**
	 * Sets the GUID of the shopping cart this cart order belongs to.
	 *
	 * @param shoppingCartGuid the shopping cart GUID, not null
	 */
	void setShoppingCartGuid(String shoppingCartGuid);

	/**
	 * Gets the payment method chosen.
	 *
	 * @return the payment method, or null
	 */
	PaymentMethod getPaymentMethod();

	/**
	 * Removes the payment method chosen.
	 */
	void clearPaymentMethod();

	/**
	 * Uses a copy of the given payment method.
	 *
	 * @param paymentMethod the payment method
	 */
	void usePaymentMethod(PaymentMethod paymentMethod);

	/**
	 * @deprecated See {@link #usePaymentMethod(PaymentMethod)}.
	 */
	@Deprecated
	void setPaymentMethod(PaymentMethod paymentMethod);

	/**
	 * Gets the billing address guid of this {@link CartOrder}.
	 *
	 * @return the billing address guid
	 */
	String getBillingAddressGuid();

	/**
	 * Sets the billing address guid of this {@link CartOrder}.
	 *
	 * @param addressGuid the new address guid
	 */
	void setBillingAddressGuid(String addressGuid);

	/**
	 * Gets the shipping address guid of this {@link CartOrder}.
	 *
	 * @return the shipping address guid
	 */
	String getShippingAddressGuid();

	/**
	 * Sets the shipping address guid of this {@link CartOrder}.
	 *
	 * @param addressGuid the new address guid
	 */
	void setShippingAddressGuid(String addressGuid);

	/**
	 * Gets the shipping service level guid of this {@link CartOrder}.
	 *
	 * @return the shipping service level guid
	 */
	String getShippingServiceLevelGuid();

	/**
	 * Sets the shipping service level guid of this {@link CartOrder}.
	 *
	 * @param shippingServiceLevelGuid the new shipping service level guid
	 */
	void setShippingServiceLevelGuid(String shippingServiceLevelGuid);

	/**
	 * Adds a coupon code.
	 *
	 * @param couponCode the coupon code
	 * @return true if the code was added
	 */
	boolean addCoupon(String couponCode);

	/**
	 * Removes a coupon code.
	 *
	 * @param couponCode the coupon code
	 * @return true if the code was removed
	 */
	boolean removeCoupon(String couponCode);

	/**
	 * Adds coupon codes.
	 *
	 * @param couponCodesToAdd the coupon codes
	 * @return true if any code was added
	 */
	boolean addCoupons(Collection<String> couponCodesToAdd);

	/**
	 * Removes coupon codes.
	 *
	 * @param couponCodesToRemove the coupon codes
	 * @return true if any code was removed
	 */
	boolean removeCoupons(Collection<String> couponCodesToRemove);

	/**
	 * Gets the coupon codes.
	 *
	 * @return the coupon codes, unmodifiable
	 */
	Set<String> getCouponCodes();
}
