/*
 * Checks that order-related entities survive a round trip through the database. Each test persists
 * new objects, reads them back in a fresh entity manager with checks, changes the returned
 * detached copy, merges it and reads again. It then removes the root and checks what was deleted
 * with it. Every step runs in its own transaction through the support class, so each reload sees
 * only committed data. Uids are read from in-memory objects, which receive them when persisted,
 * and are saved before a change when the test must prove that the old child row disappeared.
 */
package com.beltavia.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;

import com.beltavia.domain.cartorder.impl.CartOrderImpl;
import com.beltavia.domain.cmuser.impl.CmUserImpl;
import com.beltavia.domain.customer.PaymentToken;
import com.beltavia.domain.customer.impl.PaymentTokenImpl;
import com.beltavia.domain.event.EventOriginatorType;
import com.beltavia.domain.order.impl.OrderDataImpl;
import com.beltavia.domain.order.impl.OrderEventImpl;
import com.beltavia.domain.order.impl.OrderImpl;
import com.beltavia.domain.order.impl.OrderItemData;
import com.beltavia.domain.order.impl.OrderLockImpl;
import com.beltavia.domain.order.impl.OrderReturnSkuImpl;
import com.beltavia.domain.order.impl.OrderSkuImpl;
import com.beltavia.extensions.domain.cartorder.impl.ExtCartOrderImpl;
import com.beltavia.extensions.domain.termsandconditions.impl.CartOrderTermsAndConditionsFlagImpl;

public class OrdersPersistenceTest extends PersistenceTestSupport {

	@Test
	public void cartOrderWithCouponsAndPaymentMethodPersistsChangesAndIsRemoved() {
		final CartOrderImpl order = new CartOrderImpl();
		order.setGuid("CO-1");
		order.setShoppingCartGuid("CART-1");
		order.setBillingAddressGuid("BILL-1");
		// Both coupon codes are later compared as a set, so the order they are added in does not
		// matter.
		order.addCoupons(Arrays.asList("SAVE10", "FREESHIP"));
		order.usePaymentMethod(token("tok-1"));
		persist(order);

		final CartOrderImpl detached = reload(CartOrderImpl.class, order.getUidPk(), found -> {
			assertEquals("CART-1", found.getShoppingCartGuid());
			assertEquals("BILL-1", found.getBillingAddressGuid());
			assertEquals(new HashSet<>(Arrays.asList("SAVE10", "FREESHIP")), found.getCouponCodes());
			assertEquals("tok-1", ((PaymentToken) found.getPaymentMethod()).getValue());
		});
		// The first token's uid is saved before the token is replaced, so the test can later prove
		// that its row was deleted rather than left behind.
		final long tokenUid = ((PaymentTokenImpl) detached.getPaymentMethod()).getUidPk();
		detached.setShippingAddressGuid("SHIP-1");
		detached.removeCoupon("SAVE10");
		// Giving the detached order a new payment method and merging it is expected to drop the
		// old token, not only the link to it, as the exists check after the next reload asserts.
		detached.usePaymentMethod(token("tok-2"));
		merge(detached);
		final CartOrderImpl changed = reload(CartOrderImpl.class, order.getUidPk(), found -> {
			assertEquals("SHIP-1", found.getShippingAddressGuid());
			assertEquals(new HashSet<>(Arrays.asList("FREESHIP")), found.getCouponCodes());
			assertEquals("tok-2", ((PaymentToken) found.getPaymentMethod()).getValue());
		});
		assertFalse(exists(PaymentTokenImpl.class, tokenUid));

		// The new token's uid is read from the reloaded copy, because merge copies the state of
		// the object passed in and does not make that object managed, so token("tok-2") itself
		// gets no uid.
		final long newTokenUid = ((PaymentTokenImpl) changed.getPaymentMethod()).getUidPk();
		// Removing the order must also delete its current token.
		remove(CartOrderImpl.class, order.getUidPk());
		assertFalse(exists(CartOrderImpl.class, order.getUidPk()));
		assertFalse(exists(PaymentTokenImpl.class, newTokenUid));
	}

	@Test
	public void extensionCartOrderWithFlagsPersistsChangesAndIsRemoved() {
		final ExtCartOrderImpl order = new ExtCartOrderImpl();
		order.setGuid("CO-2");
		order.setShoppingCartGuid("CART-2");
		// Flags are kept in a map keyed by their code, as the keySet assertions show, so each code
		// can appear only once.
		order.addCartOrderTermsAndConditionsFlag(flag("TERMS"));
		order.addCartOrderTermsAndConditionsFlag(flag("PRIVACY"));
		order.usePaymentMethod(token("tok-3"));
		persist(order);

		final ExtCartOrderImpl detached = reload(ExtCartOrderImpl.class, order.getUidPk(), found -> {
			assertEquals(new HashSet<>(Arrays.asList("TERMS", "PRIVACY")), found.getCartOrderTermsAndConditionsFlags().keySet());
			assertEquals("tok-3", ((PaymentToken) found.getPaymentMethod()).getValue());
		});
		// PRIVACY's uid is read before it is taken out of the map, so its deletion can be checked
		// after the merge.
		final long privacyUid = ((CartOrderTermsAndConditionsFlagImpl) detached.getCartOrderTermsAndConditionsFlags().get("PRIVACY")).getUidPk();
		detached.removeCartOrderTermsAndConditionsFlag("PRIVACY");
		detached.addCartOrderTermsAndConditionsFlag(flag("AGE"));
		merge(detached);
		final ExtCartOrderImpl changed = reload(ExtCartOrderImpl.class, order.getUidPk(), found ->
			assertEquals(new HashSet<>(Arrays.asList("TERMS", "AGE")), found.getCartOrderTermsAndConditionsFlags().keySet()));
		assertFalse(exists(CartOrderTermsAndConditionsFlagImpl.class, privacyUid));

		final long termsUid = ((CartOrderTermsAndConditionsFlagImpl) changed.getCartOrderTermsAndConditionsFlags().get("TERMS")).getUidPk();
		final long tokenUid = ((PaymentTokenImpl) changed.getPaymentMethod()).getUidPk();
		// The extension order is removed through the base class, and the find inside remove still
		// returns the stored ExtCartOrderImpl. Its remaining flag and token are expected to go
		// with it.
		remove(CartOrderImpl.class, order.getUidPk());
		assertFalse(exists(CartOrderTermsAndConditionsFlagImpl.class, termsUid));
		assertFalse(exists(PaymentTokenImpl.class, tokenUid));
	}

	@Test
	public void orderReturnSkuKeepsItsOrderSkuAndReturnAmount() {
		final OrderSkuImpl orderSku = new OrderSkuImpl();
		orderSku.setSkuGuid("SKU-1");
		orderSku.setQuantity(3);
		orderSku.setUnitPrice(new BigDecimal("10.00"));
		orderSku.setDiscountBigDecimal(new BigDecimal("1.00"));
		orderSku.setCurrencyCode("CAD");
		// The order sku is stored first, in its own transaction, so the return sku refers to a row
		// that already exists.
		persist(orderSku);
		final OrderReturnSkuImpl returnSku = new OrderReturnSkuImpl();
		returnSku.setGuid("RET-1");
		returnSku.setOrderSku(orderSku);
		returnSku.setQuantity(2);
		returnSku.setReturnReason("damaged");
		persist(returnSku);

		final OrderReturnSkuImpl detached = reload(OrderReturnSkuImpl.class, returnSku.getUidPk(), found -> {
			assertEquals("SKU-1", found.getSkuGuid());
			assertEquals(2, found.getQuantity());
			// The return amount is never set before this check, so 19.34 is the value the entity
			// gives for this sku and quantity. BigDecimal equals also compares scale, so the value
			// must come back with two decimals.
			assertEquals(new BigDecimal("19.34"), found.getReturnAmount());
		});
		// A second fresh load must give the same amount, so reading it does not depend on the
		// entity manager.
		reload(OrderReturnSkuImpl.class, returnSku.getUidPk(), found -> assertEquals(new BigDecimal("19.34"), found.getReturnAmount()));
		detached.setReceivedQuantity(2);
		detached.setReturnAmount(new BigDecimal("18.00"));
		merge(detached);
		reload(OrderReturnSkuImpl.class, returnSku.getUidPk(), found -> {
			assertEquals(2, found.getReceivedQuantity());
			assertEquals(new BigDecimal("18.00"), found.getReturnAmount());
		});

		remove(OrderReturnSkuImpl.class, returnSku.getUidPk());
		assertFalse(exists(OrderReturnSkuImpl.class, returnSku.getUidPk()));
		// Removing the return leaves the order sku in place, so the removal does not reach the
		// entity it refers to.
		assertTrue(exists(OrderSkuImpl.class, orderSku.getUidPk()));
	}

	@Test
	public void orderEventAndOrderLockKeepTheirUserAndOrder() {
		final CmUserImpl user = new CmUserImpl();
		user.setGuid("USER-1");
		final OrderImpl order = new OrderImpl();
		order.setCurrencyCode("EUR");
		// User and order are stored together in one transaction before the event and lock that
		// refer to them are persisted.
		inTransaction(entityManager -> {
			entityManager.persist(user);
			entityManager.persist(order);
			return null;
		});
		final OrderEventImpl event = new OrderEventImpl();
		event.setOriginatorType(EventOriginatorType.CMUSER);
		event.setTitle("Note");
		event.setNote("Called the customer");
		event.setCreatedBy(user);
		// Fixed millisecond dates make the later equality checks on dates exact.
		event.setCreatedDate(new Date(1000L));
		event.setLastModifiedDate(new Date(2000L));
		persist(event);
		final OrderLockImpl lock = new OrderLockImpl();
		lock.setOrder(order);
		lock.setCmUser(user);
		lock.setCreatedDate(3000L);
		persist(lock);

		final OrderEventImpl detachedEvent = reload(OrderEventImpl.class, event.getUidPk(), found -> {
			assertEquals(EventOriginatorType.CMUSER, found.getOriginatorType());
			assertEquals("Called the customer", found.getNote());
			assertEquals("USER-1", found.getCreatedBy().getGuid());
			assertEquals(new Date(1000L), found.getCreatedDate());
		});
		final OrderLockImpl detachedLock = reload(OrderLockImpl.class, lock.getUidPk(), found -> {
			// The order's currency comes back as a Currency object whose code is the EUR set
			// above.
			assertEquals("EUR", found.getOrder().getCurrency().getCurrencyCode());
			assertEquals("USER-1", found.getCmUser().getGuid());
			assertEquals(3000L, found.getCreatedDate());
		});
		detachedEvent.setOriginatorType(EventOriginatorType.SYSTEM);
		detachedEvent.setNote("Customer called back");
		// Event and lock are merged separately, each in its own transaction.
		merge(detachedEvent);
		detachedLock.setCreatedDate(4000L);
		merge(detachedLock);
		reload(OrderEventImpl.class, event.getUidPk(), found -> {
			assertEquals(EventOriginatorType.SYSTEM, found.getOriginatorType());
			assertEquals("Customer called back", found.getNote());
		});
		reload(OrderLockImpl.class, lock.getUidPk(), found -> assertEquals(4000L, found.getCreatedDate()));

		// Only the event and the lock are removed; the user and order rows they point to are left
		// in place.
		remove(OrderEventImpl.class, event.getUidPk());
		remove(OrderLockImpl.class, lock.getUidPk());
		assertFalse(exists(OrderEventImpl.class, event.getUidPk()));
		assertFalse(exists(OrderLockImpl.class, lock.getUidPk()));
	}

	@Test
	public void orderItemDataAndOrderDataPersistChangesAndAreRemoved() {
		// The two constructor arguments become the key and the value, as the first reload checks.
		final OrderItemData itemData = new OrderItemData("giftMessage", "Happy birthday");
		itemData.setCreationDate(new Date(1000L));
		itemData.setLastModifiedDate(new Date(1000L));
		final OrderDataImpl orderData = new OrderDataImpl("channel", "web");
		orderData.setCreationDate(new Date(1000L));
		orderData.setLastModifiedDate(new Date(1000L));
		inTransaction(entityManager -> {
			entityManager.persist(itemData);
			entityManager.persist(orderData);
			return null;
		});

		final OrderItemData detachedItem = reload(OrderItemData.class, itemData.getUidPk(), found -> {
			assertEquals("giftMessage", found.getKey());
			assertEquals("Happy birthday", found.getValue());
			assertEquals(new Date(1000L), found.getCreationDate());
		});
		final OrderDataImpl detachedData = reload(OrderDataImpl.class, orderData.getUidPk(), found -> {
			assertEquals("channel", found.getKey());
			assertEquals("web", found.getValue());
		});
		// Only the modified date changes here, so the reload after the merge must still show the
		// original value.
		detachedItem.setLastModifiedDate(new Date(2000L));
		merge(detachedItem);
		detachedData.setValue("mobile");
		merge(detachedData);
		reload(OrderItemData.class, itemData.getUidPk(), found -> {
			assertEquals("Happy birthday", found.getValue());
			assertEquals(new Date(2000L), found.getLastModifiedDate());
		});
		reload(OrderDataImpl.class, orderData.getUidPk(), found -> assertEquals("mobile", found.getValue()));

		remove(OrderItemData.class, itemData.getUidPk());
		remove(OrderDataImpl.class, orderData.getUidPk());
		assertFalse(exists(OrderItemData.class, itemData.getUidPk()));
		assertFalse(exists(OrderDataImpl.class, orderData.getUidPk()));
	}

	/**
	 * Builds a token whose display value is derived from the raw one, for example tok-1 gives
	 * "**** tok-1". The cast assumes that build returns a PaymentTokenImpl.
	 */
	private static PaymentTokenImpl token(final String value) {
		return (PaymentTokenImpl) new PaymentTokenImpl.TokenBuilder().withValue(value).withDisplayValue("**** " + value).build();
	}

	/**
	 * Gives a new, unsaved flag that carries only its code; it receives a uid when the order
	 * holding it is stored.
	 */
	private static CartOrderTermsAndConditionsFlagImpl flag(final String code) {
		final CartOrderTermsAndConditionsFlagImpl flag = new CartOrderTermsAndConditionsFlagImpl();
		flag.setCode(code);
		return flag;
	}
}
