/*
 * Checks the ordering each comparator implementation gives by sorting a pair given in reverse
 * order, and checks the guid matcher. Lambdas implement the single-method FilterOption and
 * Orderable interfaces. Dynamic proxies implement the coupon interfaces, so no real coupon objects
 * are needed.
 */
package com.beltavia.domain.misc.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

import org.junit.Test;

import com.beltavia.base.exception.EpSystemException;
import com.beltavia.domain.catalog.impl.ProductImpl;
import com.beltavia.domain.catalogview.FilterOption;
import com.beltavia.domain.collections.predicates.impl.GuidMatcher;
import com.beltavia.domain.misc.Orderable;
import com.beltavia.domain.rules.Coupon;
import com.beltavia.domain.rules.CouponUsage;
import com.beltavia.domain.shipping.Region;
import com.beltavia.domain.shipping.impl.RegionImpl;
import com.beltavia.tags.domain.impl.TagOperatorImpl;

public class ComparatorsTest {

	/**
	 * Sorts a copy, so the input list is left in its original order for the comparison.
	 */
	private static <T> List<T> sorted(final java.util.Comparator<T> comparator, final List<T> values) {
		final List<T> copy = new ArrayList<>(values);
		copy.sort(comparator);
		return copy;
	}

	@Test
	public void comparatorsOrderTheirObjects() {
		final Currency usd = Currency.getInstance("USD");
		final Currency eur = Currency.getInstance("EUR");
		// Currencies are ordered by code ascending, so EUR comes before USD.
		assertEquals(Arrays.asList(eur, usd), sorted(new CurrencyCodeComparatorImpl(), Arrays.asList(usd, eur)));

		final FilterOption<?> few = () -> 5;
		final FilterOption<?> many = () -> 12;
		// Filter options are ordered by their single value descending, so 12 comes before 5.
		assertEquals(Arrays.asList(many, few), sorted(new FilterBucketComparatorImpl(), Arrays.asList(few, many)));

		final Orderable third = () -> 3;
		final Orderable seventh = () -> 7;
		// Orderables are ordered by ordering value ascending, so 3 comes before 7.
		assertEquals(Arrays.asList(third, seventh), sorted(new OrderingComparatorImpl(), Arrays.asList(seventh, third)));

		// fromString parses the bracketed region text. Regions are then ordered by country code,
		// so CA comes before FR.
		final Region canada = new RegionImpl().fromString("[CA()]");
		final Region france = new RegionImpl().fromString("[FR()]");
		assertEquals(Arrays.asList(canada, france), sorted(new RegionCodeComparatorImpl(), Arrays.asList(france, canada)));
		try {
			// A region with no country code makes the comparator throw EpSystemException, with
			// "null countryCode" in the message, instead of ordering it.
			new RegionCodeComparatorImpl().compare(canada, new RegionImpl());
			fail("a region without a country code is compared");
		} catch (EpSystemException expected) {
			assertTrue(expected.getMessage().contains("null countryCode"));
		}

		final ProductImpl seller = new ProductImpl();
		seller.setSalesCount(40);
		final ProductImpl topSeller = new ProductImpl();
		topSeller.setSalesCount(900);
		// Products are ordered by sales count ascending, so 40 comes before 900.
		assertEquals(Arrays.asList(seller, topSeller), sorted(new TopSellerComparatorImpl(), Arrays.asList(topSeller, seller)));

		final CouponUsage usageB = usage("B-10");
		final CouponUsage usageA = usage("A-20");
		// Usages are ordered by their coupon's code, so "A-20" comes before "B-10" whatever the
		// numeric suffix.
		final List<CouponUsage> usages = sorted(new CouponUsageByCouponCodeComparatorImpl(), Arrays.asList(usageB, usageA));
		assertSame(usageA, usages.get(0));
		assertSame(usageB, usages.get(1));
	}

	/** A coupon usage whose coupon has the code; only getCoupon and getCouponCode are called. */
	private static CouponUsage usage(final String couponCode) {
		final Coupon coupon = (Coupon) Proxy.newProxyInstance(Coupon.class.getClassLoader(), new Class<?>[] {Coupon.class},
				(proxy, method, args) -> couponCode);
		return (CouponUsage) Proxy.newProxyInstance(CouponUsage.class.getClassLoader(), new Class<?>[] {CouponUsage.class},
				(proxy, method, args) -> coupon);
	}

	@Test
	public void guidMatcherMatchesEntitiesByGuid() {
		final TagOperatorImpl equal = new TagOperatorImpl();
		equal.setGuid("equalTo");
		final TagOperatorImpl less = new TagOperatorImpl();
		less.setGuid("lessThan");
		// The matcher accepts an entity whose guid is one of the listed guids. "lessThan" is not
		// listed, so it is rejected.
		final GuidMatcher matcher = GuidMatcher.byGuids("equalTo", "greaterThan");
		assertTrue(matcher.apply(equal));
		assertFalse(matcher.apply(less));
	}
}
