/*
 * Tests a set of small cart values: discount records, per-quantity prices, recurring prices and
 * quantities, the cart memento, and the predicate that matches items by SKU. Collaborators are
 * dynamic proxies that answer each method by name from a map, with equals answered by identity.
 * Each test builds its own objects and shares no state with the others.
 */
package com.beltavia.domain.shoppingcart.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.catalog.ProductSku;
import com.beltavia.domain.catalog.SimplePrice;
import com.beltavia.domain.quantity.Quantity;
import com.beltavia.domain.shopper.Shopper;
import com.beltavia.domain.shoppingcart.FrequencyAndRecurringPrice;
import com.beltavia.domain.shoppingcart.ShoppingItemPredicateUtils;
import com.beltavia.money.Money;
import com.beltavia.service.catalog.ProductSkuLookup;

public class CartValuesTest extends ContextTestSupport {

	private static final Currency CAD = Currency.getInstance("CAD");

	/** A stand-in of an interface that answers each method by name, and null otherwise. */
	@SuppressWarnings("unchecked")
	private static <T> T standIn(final Class<T> type, final Map<String, Object> answers) {
		// equals is answered by identity, so a proxy is equal only to itself, which the shopper
		// comparison on the memento relies on.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0] : answers.get(method.getName()));
	}

	private static Money cad(final String amount) {
		return Money.valueOf(new BigDecimal(amount), CAD);
	}

	/**
	 * Only the SKU guid is set, since that is all the predicate test needs.
	 */
	private static ShoppingItemImpl item(final String skuGuid) {
		final ShoppingItemImpl item = new ShoppingItemImpl();
		item.setSkuGuid(skuGuid);
		return item;
	}

	@Test
	public void subtotalDiscountNeedsOneCouponUseUntilSupersededAndCatalogDiscountNone() {
		final SubtotalDiscountRecordImpl subtotal = new SubtotalDiscountRecordImpl(1L, 2L, BigDecimal.TEN);
		// A subtotal discount needs one coupon use until it is superseded, and then needs none; a
		// catalog discount never needs any.
		assertEquals(1, subtotal.getCouponUsesRequired(null, null));
		subtotal.setSuperceded(true);
		assertEquals(0, subtotal.getCouponUsesRequired(null, null));
		final CatalogItemDiscountRecordImpl catalog = new CatalogItemDiscountRecordImpl(1L, 2L, BigDecimal.TEN);
		assertEquals(0, catalog.getCouponUsesRequired(null, null));
		// Equality covers all three constructor values, and 10 and 10.0 count as different, so the
		// amount is compared together with its scale.
		assertEquals(new CatalogItemDiscountRecordImpl(1L, 2L, BigDecimal.TEN), catalog);
		assertEquals(new CatalogItemDiscountRecordImpl(1L, 2L, BigDecimal.TEN).hashCode(), catalog.hashCode());
		assertNotEquals(new CatalogItemDiscountRecordImpl(1L, 3L, BigDecimal.TEN), catalog);
		assertNotEquals(new CatalogItemDiscountRecordImpl(1L, 2L, new BigDecimal("10.0")), catalog);
	}

	@Test
	public void simplePriceTakesTheUnitPricesForTheQuantity() {
		final SimplePrice catalogPrice = (SimplePrice) Proxy.newProxyInstance(SimplePrice.class.getClassLoader(),
				new Class<?>[] {SimplePrice.class}, (proxy, method, args) -> {
					// Answers only for quantity 3: the list price is 20.00, the sale price is
					// null, and any other price method answers 12.50.
					if (!Integer.valueOf(3).equals(args[0]) || method.getName().equals("getSalePrice")) {
						return null;
					}
					return method.getName().equals("getListPrice") ? cad("20.00") : cad("12.50");
				});
		final ShoppingItemSimplePrice price = new ShoppingItemSimplePrice(catalogPrice, 3);
		assertEquals(new BigDecimal("20.00"), price.getListUnitPrice());
		assertNull(price.getSaleUnitPrice());
		// The promoted unit price comes from that other method, and is 12.50 for a quantity of 3.
		assertEquals(new BigDecimal("12.50"), price.getPromotedUnitPrice());
		// At quantity 1 the catalog price answers null, and the unit price is null as well.
		assertNull(new ShoppingItemSimplePrice(catalogPrice, 1).getListUnitPrice());
	}

	@Test
	public void recurringPricesAddUpAndQuantitiesCompareAcrossNumberTypes() {
		final FrequencyAndRecurringPrice monthly = new FrequencyAndRecurringPrice(new Quantity(1, "month"), cad("5.00"), "monthly");
		// Each added price is summed into the amount: 5.00 + 2.50 + 1.00 = 8.50.
		monthly.addPrice(cad("2.50"));
		monthly.addPrice(cad("1.00"));
		assertEquals(cad("8.50"), monthly.getAmount());
		// Quantities compare by numeric value, whatever the number type: 2 equals 2.0, and an int
		// and a long of 2 share a hash code. The unit must match too, and even a very small
		// difference in value breaks equality.
		assertEquals(new Quantity(2, "month"), new Quantity(new BigDecimal("2.0"), "month"));
		assertEquals(new Quantity(2, "month").hashCode(), new Quantity(2L, "month").hashCode());
		assertNotEquals(new Quantity(2, "month"), new Quantity(2, "year"));
		assertNotEquals(new Quantity(2, "month"), new Quantity(new BigDecimal("2.00000001"), "month"));
		assertEquals(new Quantity(1.0 / 3, "month"), new Quantity(1.0 / 3, "month"));
	}

	@Test
	public void cartMementoTakesItsShoppersUidAndStartsActive() {
		final ShoppingCartMementoImpl memento = new ShoppingCartMementoImpl();
		final Map<String, Object> answers = new HashMap<>();
		// setShopper reads the shopper's uidPk, which is 42, into the memento's shopper uid.
		answers.put("getUidPk", 42L);
		final Shopper shopper = standIn(Shopper.class, answers);
		memento.setShopper(shopper);
		assertEquals(42L, memento.getShopperUid());
		assertEquals(shopper, memento.getShopper());
		// A new memento starts ACTIVE and with no items; the status name also maps back to the
		// same constant.
		assertEquals(ShoppingCartStatus.ACTIVE, memento.getStatus());
		assertEquals(ShoppingCartStatus.ACTIVE, ShoppingCartStatus.valueOf(ShoppingCartStatus.ACTIVE.getName()));
		assertTrue(memento.getAllItems().isEmpty());
	}

	@Test
	public void predicateMatchesTheItemsOfTheSameSku() {
		final Map<String, ProductSku> skus = new HashMap<>();
		// Empty answer maps are enough, since only whether a SKU is found matters; unknown guids
		// resolve to null.
		skus.put("sku-1", standIn(ProductSku.class, new HashMap<>()));
		skus.put("sku-2", standIn(ProductSku.class, new HashMap<>()));
		final ProductSkuLookup lookup = skus::get;
		final Predicate predicate = ShoppingItemPredicateUtils.matchingShoppingItemPredicate(item("sku-1"), lookup);
		assertTrue(predicate.evaluate(item("sku-1")));
		assertFalse(predicate.evaluate(item("sku-2")));
		// An object that is not a shopping item never matches, even when it equals the SKU guid.
		assertFalse(predicate.evaluate("sku-1"));
		// An item whose SKU cannot be found does not match, not even itself.
		assertFalse(ShoppingItemPredicateUtils.matchingShoppingItemPredicate(item("unknown"), lookup).evaluate(item("unknown")));
	}
}
