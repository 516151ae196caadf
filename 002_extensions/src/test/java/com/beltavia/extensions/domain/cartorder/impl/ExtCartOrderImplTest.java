/*
 * Starts the Spring context from beltavia-context.xml once for the class and closes it afterwards.
 * The test checks that ExtCartOrderImpl keeps terms-and-conditions flags keyed by code: a later
 * flag with the same code replaces the earlier one, and removal goes by code. Inherited cart order
 * behaviour such as coupons and the cart guid still works.
 */
package com.beltavia.extensions.domain.cartorder.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.beltavia.extensions.domain.termsandconditions.impl.CartOrderTermsAndConditionsFlagImpl;

public class ExtCartOrderImplTest {

	/**
	 * Static so that the class-level start and stop methods share one context.
	 */
	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() {
		// The test reads no bean from this context; it is only opened here and closed in stop.
		context = new ClassPathXmlApplicationContext("beltavia-context.xml");
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	private static CartOrderTermsAndConditionsFlagImpl flag(final String code) {
		final CartOrderTermsAndConditionsFlagImpl flag = new CartOrderTermsAndConditionsFlagImpl();
		flag.setCode(code);
		return flag;
	}

	@Test
	public void extendedCartOrderKeepsTermsAndConditionsFlagsByCode() {
		final ExtCartOrderImpl cartOrder = new ExtCartOrderImpl();
		cartOrder.setShoppingCartGuid("cart-1");
		final CartOrderTermsAndConditionsFlagImpl privacy = flag("privacy");
		cartOrder.addCartOrderTermsAndConditionsFlag(privacy);
		cartOrder.addCartOrderTermsAndConditionsFlag(flag("terms"));
		final CartOrderTermsAndConditionsFlagImpl terms = flag("terms");
		cartOrder.addCartOrderTermsAndConditionsFlag(terms);
		// The second "terms" flag replaced the first, so three adds leave two entries and the
		// lookup returns the later instance.
		assertEquals(2, cartOrder.getCartOrderTermsAndConditionsFlags().size());
		assertSame(terms, cartOrder.getCartOrderTermsAndConditionsFlags().get("terms"));

		cartOrder.removeCartOrderTermsAndConditionsFlag("terms");
		assertEquals(1, cartOrder.getCartOrderTermsAndConditionsFlags().size());
		assertSame(privacy, cartOrder.getCartOrderTermsAndConditionsFlags().get("privacy"));
		// Adding a coupon not yet present returns true.
		assertTrue(cartOrder.addCoupon("SAVE10"));
		assertEquals("cart-1", cartOrder.getShoppingCartGuid());
	}
}
