/*
 * Tests the shipping domain values: region strings, region membership of an address, the
 * parameters of a cost calculation method, and total cart weight. A shipping region is read from a
 * string such as "[CA(AB,BC)][US()]" into a map of regions keyed by country code, and written back
 * the same way. A small method subclass declares one currency-aware key and one plain key, so the
 * default parameters, their lookup by currency and the weight sum inherited from the abstract base
 * can be checked. Proxies built from name-answer pairs supply the SKUs, cart items and SKU lookup
 * for the weight test.
 */
package com.beltavia.domain.shipping.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.commons.exception.SCCMCurrencyMissingException;
import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.catalog.ProductSku;
import com.beltavia.domain.customer.impl.CustomerAddressImpl;
import com.beltavia.domain.shipping.Region;
import com.beltavia.domain.shipping.ShippingCostCalculationParameter;
import com.beltavia.domain.shoppingcart.ShoppingItem;
import com.beltavia.service.catalog.ProductSkuLookup;

public class ShippingTest extends ContextTestSupport {

	private static final Currency CAD = Currency.getInstance("CAD");

	private static final Currency USD = Currency.getInstance("USD");

	/** The caller's method: a fixed amount per currency and a percentage. */
	private static class TestMethod extends AbstractShippingCostCalculationMethodImpl {
		private static final long serialVersionUID = 1L;

		/**
		 * Whatever is returned here is what getType reports.
		 */
		@Override
		protected String getMethodType() {
			return "test";
		}

		/**
		 * FIXED_AMOUNT is currency-aware and PERCENT_OF_ORDER_TOTAL is not, so the defaults hold
		 * one fixed amount per currency and a single percentage.
		 */
		@Override
		public String[] getParameterKeys() {
			return new String[] {"FIXED_AMOUNT", "PERCENT_OF_ORDER_TOTAL"};
		}

		/**
		 * Makes the protected calculateTotalWeight callable from the tests.
		 */
		BigDecimal weight(final List<ShoppingItem> items, final ProductSkuLookup lookup) {
			return calculateTotalWeight(items, lookup);
		}
	}

	@BeforeClass
	public static void start() {
		context();
	}

	private static CustomerAddressImpl address(final String country, final String subCountry) {
		final CustomerAddressImpl address = new CustomerAddressImpl();
		address.setCountry(country);
		address.setSubCountry(subCountry);
		return address;
	}

	/**
	 * The arguments alternate between a method name and its answer, and a call returns the element
	 * that follows its method's name; for example ("getWeight", 1.5) makes getWeight answer 1.5. A
	 * null answer is allowed.
	 */
	private static <T> T standIn(final Class<T> type, final Object... namesAndAnswers) {
		final List<Object> answers = Arrays.asList(namesAndAnswers);
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> answers.get(answers.indexOf(method.getName()) + 1)));
	}

	@Test
	public void regionStringIsReadIntoMergedRegionsAndWrittenBack() {
		final ShippingRegionImpl shippingRegion = new ShippingRegionImpl();
		// CA is listed twice, and its sub-countries are merged in order into AB, BC, ON under a
		// single key.
		shippingRegion.setRegionStr("[CA(AB,BC)][US()][CA(ON)]");
		final Map<String, Region> regions = shippingRegion.getRegionMap();
		assertEquals(new HashSet<>(Arrays.asList("CA", "US")), regions.keySet());
		assertEquals(Arrays.asList("AB", "BC", "ON"), regions.get("CA").getSubCountryCodeList());
		assertNotSame(regions.get("CA"), regions.get("US"));
		// Writes the map back into the region string; parsing that string again gives the same
		// lists, including the empty US list.
		shippingRegion.setRegionMap(regions);
		final ShippingRegionImpl readBack = new ShippingRegionImpl();
		readBack.setRegionStr(shippingRegion.getRegionStr());
		assertEquals(Arrays.asList("AB", "BC", "ON"), readBack.getRegionMap().get("CA").getSubCountryCodeList());
		assertTrue(readBack.getRegionMap().get("US").getSubCountryCodeList().isEmpty());
	}

	@Test
	public void addressLiesInsideWhenItsCountryAndSubCountryAreListed() {
		final ShippingRegionImpl shippingRegion = new ShippingRegionImpl();
		shippingRegion.setRegionStr("[CA(AB,BC)][US()]");
		// CA lists AB and BC, so BC lies inside and ON outside; US lists nothing, so any
		// sub-country, including none, lies inside; FR is not listed at all.
		assertTrue(shippingRegion.isInShippingRegion(address("CA", "BC")));
		assertFalse(shippingRegion.isInShippingRegion(address("CA", "ON")));
		assertTrue(shippingRegion.isInShippingRegion(address("US", "NY")));
		assertTrue(shippingRegion.isInShippingRegion(address("US", null)));
		assertFalse(shippingRegion.isInShippingRegion(address("FR", null)));
		try {
			// CA lists sub-countries, so an address without one cannot be matched and raises
			// EpDomainException.
			shippingRegion.isInShippingRegion(address("CA", null));
			fail();
		} catch (EpDomainException expected) {
			// the region lists Canadian sub-countries
		}
	}

	@Test
	public void defaultParametersComeOnePerKeyAndCurrencyAndAreReadBack() {
		final TestMethod method = new TestMethod();
		// Two keys and two currencies give three parameters: FIXED_AMOUNT for CAD and for USD,
		// plus one PERCENT_OF_ORDER_TOTAL.
		final List<ShippingCostCalculationParameter> parameters = method.getDefaultParameters(Arrays.asList(CAD, USD));
		assertEquals(3, parameters.size());
		// All three stay separate in a set, so the two fixed amounts differ by currency.
		assertEquals(3, new HashSet<Object>(Arrays.asList(parameters.get(0), parameters.get(1), parameters.get(2))).size());
		for (ShippingCostCalculationParameter parameter : parameters) {
			// Currency.toString gives the code, so the fixed amounts become "5CAD" and "5USD" and
			// the percentage becomes "10".
			parameter.setValue(parameter.isCurrencyAware() ? "5" + parameter.getCurrency() : "10");
		}
		method.setParameters(new HashSet<>(parameters));
		assertEquals("test", method.getType());
		assertEquals("10", method.getParamValue("PERCENT_OF_ORDER_TOTAL"));
		// Asked without a currency, a currency-aware key returns none of its per-currency values.
		assertEquals("", method.getParamValue("FIXED_AMOUNT"));
		assertEquals("5USD", method.getParamValue("FIXED_AMOUNT", USD));
		assertTrue(method.hasParameter("FIXED_AMOUNT", CAD));
		assertFalse(method.hasParameter("FIXED_AMOUNT"));
		assertTrue(method.hasParameter("PERCENT_OF_ORDER_TOTAL"));
		// Both a null currency and a currency with no parameter raise
		// SCCMCurrencyMissingException.
		for (Currency currency : new Currency[] {null, Currency.getInstance("EUR")}) {
			try {
				method.getParamValue("FIXED_AMOUNT", currency);
				fail();
			} catch (SCCMCurrencyMissingException expected) {
				// no value for that currency
			}
		}
		// With no currencies, only the percentage parameter is produced.
		assertEquals(1, new TestMethod().getDefaultParameters(Collections.<Currency>emptyList()).size());
	}

	@Test
	public void parameterKeysTellWhetherTheyAreCurrencyAware() {
		final ShippingCostCalculationParameterImpl parameter = new ShippingCostCalculationParameterImpl();
		// Currency awareness follows from the key alone, and the display text is the stored value.
		parameter.setKey("FIXED_AMOUNT");
		assertTrue(parameter.isCurrencyAware());
		parameter.setKey("PERCENT_OF_ORDER_TOTAL");
		assertFalse(parameter.isCurrencyAware());
		parameter.setValue("12");
		assertEquals("12", parameter.getDisplayText());
	}

	@Test
	public void totalWeightSumsTheShippableItemsWithAWeight() {
		final ProductSku heavy = standIn(ProductSku.class, "getWeight", new BigDecimal("1.5"));
		final ProductSku light = standIn(ProductSku.class, "getWeight", new BigDecimal("2"));
		final ProductSku weightless = standIn(ProductSku.class, "getWeight", null);
		// "heavy" and "light" resolve to their SKUs; any other guid, such as "none", resolves to
		// the SKU without a weight.
		final ProductSkuLookup lookup = guid -> "heavy".equals(guid) ? heavy : "light".equals(guid) ? light : weightless;
		final List<ShoppingItem> items = Arrays.asList(standIn(ShoppingItem.class, "getSkuGuid", "heavy", "getQuantity", 3, "isShippable", true),
				standIn(ShoppingItem.class, "getSkuGuid", "light", "getQuantity", 1, "isShippable", true),
				standIn(ShoppingItem.class, "getSkuGuid", "light", "getQuantity", 5, "isShippable", false),
				standIn(ShoppingItem.class, "getSkuGuid", "none", "getQuantity", 2, "isShippable", true));
		// 1.5 × 3 + 2 × 1 = 6.5; the five non-shippable light items and the two items without a
		// weight add nothing. compareTo ignores the scale of the result.
		assertEquals(0, new BigDecimal("6.5").compareTo(new TestMethod().weight(items, lookup)));
	}
}
