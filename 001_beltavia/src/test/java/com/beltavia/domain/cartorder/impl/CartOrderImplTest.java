/*
 * Checks that a cart order keeps its checkout guids and refuses a null cart guid. It also checks
 * that the order stores a copy of a payment token, refuses other payment methods, and keeps its
 * coupon codes as a set behind an unmodifiable view.
 */
package com.beltavia.domain.cartorder.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.beltavia.domain.customer.PaymentToken;
import com.beltavia.domain.customer.impl.PaymentTokenImpl;
import com.beltavia.plugin.payment.dto.TokenPaymentMethod;

public class CartOrderImplTest {

	@Test
	public void cartOrderKeepsTheCheckoutChoices() {
		final CartOrderImpl cartOrder = new CartOrderImpl();
		cartOrder.setShoppingCartGuid("cart-1");
		cartOrder.setBillingAddressGuid("billing-1");
		cartOrder.setShippingAddressGuid("shipping-1");
		cartOrder.setShippingServiceLevelGuid("level-1");
		assertEquals("cart-1", cartOrder.getShoppingCartGuid());
		assertEquals("billing-1", cartOrder.getBillingAddressGuid());
		assertEquals("shipping-1", cartOrder.getShippingAddressGuid());
		assertEquals("level-1", cartOrder.getShippingServiceLevelGuid());
		try {
			// The refused null leaves the earlier guid in place.
			cartOrder.setShoppingCartGuid(null);
			fail();
		} catch (IllegalArgumentException expected) {
			assertEquals("cart-1", cartOrder.getShoppingCartGuid());
		}
	}

	@Test
	public void cartOrderKeepsACopyOfThePaymentMethodAndRefusesOtherKinds() {
		final CartOrderImpl cartOrder = new CartOrderImpl();
		final PaymentToken token = new PaymentTokenImpl.TokenBuilder().withValue("tok-1").build();
		cartOrder.usePaymentMethod(token);
		assertEquals(token, cartOrder.getPaymentMethod());
		// Equal but not the same object, because the order holds a copy of the token.
		assertNotSame(token, cartOrder.getPaymentMethod());
		// Null and a plain TokenPaymentMethod both throw, and neither replaces the stored token.
		for (Object refused : Arrays.asList(null, new TokenPaymentMethod())) {
			try {
				cartOrder.setPaymentMethod((TokenPaymentMethod) refused);
				fail();
			} catch (IllegalArgumentException expected) {
				assertEquals(token, cartOrder.getPaymentMethod());
			}
		}
		cartOrder.clearPaymentMethod();
		assertNull(cartOrder.getPaymentMethod());
	}

	@Test
	public void couponCodesAreAddedAndRemoved() {
		final CartOrderImpl cartOrder = new CartOrderImpl();
		// Adding a code that is already there returns false and adds nothing.
		assertTrue(cartOrder.addCoupon("SAVE10"));
		assertFalse(cartOrder.addCoupon("SAVE10"));
		// This returns true because FREESHIP is new, even though SAVE10 is already there; the set
		// then holds two codes.
		assertTrue(cartOrder.addCoupons(Arrays.asList("SAVE10", "FREESHIP")));
		assertEquals(2, cartOrder.getCouponCodes().size());
		assertTrue(cartOrder.removeCoupon("SAVE10"));
		// Removing a code that is already gone returns false.
		assertFalse(cartOrder.removeCoupons(Collections.singleton("SAVE10")));
		assertEquals(Collections.singleton("FREESHIP"), cartOrder.getCouponCodes());
		try {
			// The returned set can't be changed directly, and the failed add leaves one code.
			cartOrder.getCouponCodes().add("X");
			fail();
		} catch (UnsupportedOperationException expected) {
			assertEquals(1, cartOrder.getCouponCodes().size());
		}
	}
}
