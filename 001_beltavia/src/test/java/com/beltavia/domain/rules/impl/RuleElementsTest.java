/*
 * Tests the rule conditions, actions and exceptions, which hold named parameters and render
 * themselves as rule-code text. The helper filled initializes an element, sets its parameters by
 * position in key order and attaches one category, product and sku exception. getRuleCode then
 * validates and renders, so each test compares exact strings or expects EpDomainException. Further
 * tests cover blank and out-of-range parameters, the scenarios each element applies in, allowed
 * exception types, coupon quantities and agenda groups.
 */
package com.beltavia.domain.rules.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.rules.RuleAction;
import com.beltavia.domain.rules.RuleException;
import com.beltavia.domain.rules.RuleExceptionType;
import com.beltavia.domain.rules.RuleParameter;

public class RuleElementsTest extends ContextTestSupport {

	/**
	 * The text rendered for the three exceptions that filled attaches: type and code pairs, each
	 * followed by a comma, including the last.
	 */
	private static final String EXCEPTIONS = "CategoryCodes:C1,ProductCodes:P1,ProductSkuCodes:S1,";

	/**
	 * Creates one new instance of each of the 17 elements, 8 conditions and 9 actions, on every
	 * call, so one test's changes never reach another.
	 */
	private static AbstractRuleElementImpl[] allElements() {
		return new AbstractRuleElementImpl[] {new AnySkuInCartConditionImpl(), new BrandConditionImpl(),
				new CartContainsItemsOfCategoryConditionImpl(), new CartCurrencyConditionImpl(), new CartSubtotalConditionImpl(),
				new ProductConditionImpl(), new ProductInCartConditionImpl(), new SkuInCartConditionImpl(),
				new CartAnySkuAmountDiscountActionImpl(), new CartAnySkuPercentDiscountActionImpl(), new CartNFreeSkusActionImpl(),
				new CartProductAmountDiscountActionImpl(), new CartProductPercentDiscountActionImpl(),
				new CartSubtotalAmountDiscountActionImpl(), new CartSubtotalPercentDiscountActionImpl(),
				new ShippingAmountDiscountActionImpl(), new ShippingPercentDiscountActionImpl()};
	}

	/** Initializes the element, fills its parameters in key order, and attaches one exception of each type. */
	private static <T extends AbstractRuleElementImpl> T filled(final T element, final String... values) {
		// initialize must come first because it creates the blank parameter for each key that the
		// loop then fills. Giving more values than keys overruns the key array. Giving fewer
		// leaves the later parameters null.
		element.initialize();
		// These values appear in action output as 7L for the rule id and 3L for the uid.
		element.setRuleId(7L);
		element.setUidPk(3L);
		for (int i = 0; i < values.length; i++) {
			set(element.getParameters(), element.getParameterKeys()[i], values[i]);
		}
		// The exceptions are attached to every element. Elements that render no exceptions, such
		// as the currency condition, simply leave them out of their text.
		element.addException(exception(new CategoryExceptionImpl(), "C1"));
		element.addException(exception(new ProductExceptionImpl(), "P1"));
		element.addException(exception(new SkuExceptionImpl(), "S1"));
		return element;
	}

	/**
	 * Sets every parameter whose key matches. A key that matches nothing is ignored without error.
	 */
	private static void set(final Iterable<RuleParameter> parameters, final String key, final String value) {
		for (RuleParameter parameter : parameters) {
			if (parameter.getKey().equals(key)) {
				parameter.setValue(value);
			}
		}
	}

	/**
	 * The exception gets a single parameter, under its first key.
	 */
	private static AbstractRuleExceptionImpl exception(final AbstractRuleExceptionImpl exception, final String value) {
		final RuleParameterImpl parameter = new RuleParameterImpl();
		parameter.setKey(exception.getParameterKeys()[0]);
		parameter.setValue(value);
		exception.getParameters().add(parameter);
		return exception;
	}

	/**
	 * Validation runs inside getRuleCode. If that succeeds, the AssertionError from fail is not an
	 * EpDomainException, so it escapes the catch and the test fails.
	 */
	private static void assertRefused(final AbstractRuleElementImpl element, final String... values) {
		try {
			filled(element, values).getRuleCode();
			fail("accepted " + Arrays.toString(values) + " for " + element.getType());
		} catch (EpDomainException expected) {
			// refused
		}
	}

	@Test
	public void initializeAddsOneBlankParameterPerKeyThatValidationRefuses() {
		// After initialize there is one parameter per key, each with a null value. validate
		// refuses the element with a message ending in the first key.
		for (AbstractRuleElementImpl element : allElements()) {
			element.initialize();
			assertEquals(element.getParameterKeys().length, element.getParameters().size());
			for (RuleParameter parameter : element.getParameters()) {
				assertNull(parameter.getValue());
			}
			try {
				element.validate();
				fail(element.getType());
			} catch (EpDomainException expected) {
				assertTrue(expected.getMessage().endsWith(element.getParameterKeys()[0]));
			}
			// An unknown key gives an empty string, not null.
			assertEquals("", element.getParamValue("noSuchKey"));
			assertEquals(element.getElementType().getPropertyKey(), element.getType());
			// The kind comes from the type alone: a RuleAction is "Action" and anything else is
			// "Condition".
			assertEquals(element instanceof RuleAction ? "Action" : "Condition", element.getKind());
		}
	}

	@Test
	public void conditionsRenderTheirRuleCodeWithTheExceptions() {
		// Values are given in key order, quantifier then count. The count is rendered straight
		// after the comma with no space.
		assertEquals(" delegate.cartContainsAnySku(cart, discountItemContainer, \"AT_LEAST\",2, \"" + EXCEPTIONS + "\") ",
				filled(new AnySkuInCartConditionImpl(), "AT_LEAST", "2").getRuleCode());
		assertEquals(" delegate.catalogBrandIs(product, true, \"B1\", \"" + EXCEPTIONS + "\") ",
				filled(new BrandConditionImpl(), "B1").getRuleCode());
		// The keys run quantifier, count, category code, but the category code is rendered before
		// the quantifier.
		assertEquals(" delegate.cartContainsItemsOfCategory(cart, discountItemContainer, \"C9\", \"AT_LEAST\",2, \"" + EXCEPTIONS
				+ "\") ", filled(new CartContainsItemsOfCategoryConditionImpl(), "AT_LEAST", "2", "C9").getRuleCode());
		// The currency condition renders no exceptions even though three are attached.
		assertEquals(" delegate.cartCurrencyMatches(cart, \"CAD\") ", filled(new CartCurrencyConditionImpl(), "CAD").getRuleCode());
		assertEquals(" delegate.cartSubtotalAtLeast(discountItemContainer, \"50\", \"" + EXCEPTIONS + "\") ",
				filled(new CartSubtotalConditionImpl(), "50").getRuleCode());
		final ProductConditionImpl product = filled(new ProductConditionImpl(), "P9");
		assertEquals(" delegate.catalogProductIs(product, true, \"P9\", \"" + EXCEPTIONS + "\") ", product.getRuleCode());
		final ProductInCartConditionImpl productInCart = new ProductInCartConditionImpl();
		// The values helper places each value by key name, so the call does not depend on the
		// element's key order.
		assertEquals(" delegate.cartContainsProduct(cart, \"P9\", \"AT_LEAST\",2, \"" + EXCEPTIONS + "\") ",
				filled(productInCart, values(productInCart, "productCode", "P9", "numItemsQuantifier", "AT_LEAST", "numItems", "2"))
						.getRuleCode());
		final SkuInCartConditionImpl skuInCart = new SkuInCartConditionImpl();
		// The sku-in-cart condition renders no exceptions and, unlike the others, puts a space
		// before the count.
		assertEquals(" delegate.cartContainsSku(cart, \"S9\", \"AT_LEAST\", 2) ",
				filled(skuInCart, values(skuInCart, "skuCode", "S9", "numItemsQuantifier", "AT_LEAST", "numItems", "2")).getRuleCode());
	}

	/** Orders the values of named keys in the element's key order. */
	private static String[] values(final AbstractRuleElementImpl element, final String... keysAndValues) {
		// Returns an array the length of the keys, with unnamed keys left null. A key name that is
		// not among the element's keys gives index −1 and the assignment throws.
		final String[] keys = element.getParameterKeys();
		final String[] values = new String[keys.length];
		for (int i = 0; i < keysAndValues.length; i += 2) {
			values[Arrays.asList(keys).indexOf(keysAndValues[i])] = keysAndValues[i + 1];
		}
		return values;
	}

	@Test
	public void actionsRenderTheirRuleCodeWithTheExceptions() {
		// The common tail of the discount actions that render exceptions: the count parameter 2
		// becomes the last argument of the quantity call, next to rule id 7L.
		final String quantity = "\", delegate.calculateAvailableDiscountQuantity(cart, 7L, 2)));\n";
		assertEquals("\n\t insert(new CartAnySkuAmountDiscountImpl(\"CART_ANY_SKU_AMOUNT_DISCOUNT_ACTION\", 7L, 3L, \"5\", \""
				+ EXCEPTIONS + quantity, filled(new CartAnySkuAmountDiscountActionImpl(), "5", "2").getRuleCode());
		assertEquals("\n\t insert(new CartAnySkuPercentDiscountImpl(\"CART_ANY_SKU_PERCENT_DISCOUNT_ACTION\", 7L, 3L, \"10\", \""
				+ EXCEPTIONS + quantity, filled(new CartAnySkuPercentDiscountActionImpl(), "10", "2").getRuleCode());
		// The N free skus action takes the count first and the sku code second, and renders no
		// exceptions.
		assertEquals("\n\t insert(new CartNFreeSkusDiscountImpl(\"CART_N_FREE_SKUS_ACTION\", 7L, 3L, \"ABC\", "
				+ "delegate.calculateAvailableDiscountQuantity(cart, 7L, 2)));\n",
				filled(new CartNFreeSkusActionImpl(), "2", "ABC").getRuleCode());
		// The keys run amount, count, product code, but the product code is rendered before the
		// amount.
		assertEquals("\n\t insert(new CartProductAmountDiscountImpl(\"CART_PRODUCT_AMOUNT_DISCOUNT_ACTION\", 7L, 3L, \"P9\", \"5\", \""
				+ EXCEPTIONS + quantity, filled(new CartProductAmountDiscountActionImpl(), "5", "2", "P9").getRuleCode());
		assertEquals("\n\t insert(new CartProductPercentDiscountImpl(\"CART_PRODUCT_PERCENT_DISCOUNT_ACTION\", 7L, 3L, \"P9\", \"10\", \""
				+ EXCEPTIONS + quantity, filled(new CartProductPercentDiscountActionImpl(), "10", "2", "P9").getRuleCode());
		// Subtotal actions take only the amount and render neither exceptions nor a quantity call.
		assertEquals("\n\t insert(new CartSubtotalAmountDiscountImpl(\"CART_SUBTOTAL_AMOUNT_DISCOUNT_ACTION\", 7L, 3L, \"5\"));\n",
				filled(new CartSubtotalAmountDiscountActionImpl(), "5").getRuleCode());
		assertEquals("\n\t insert(new CartSubtotalPercentDiscountImpl(\"CART_SUBTOTAL_PERCENT_DISCOUNT_ACTION\", 7L, 3L, \"10\"));\n",
				filled(new CartSubtotalPercentDiscountActionImpl(), "10").getRuleCode());
		// Shipping actions render a delegate call instead of an insert, passing the shipping level
		// code and the currency.
		assertEquals("\t\tdelegate.applyShippingDiscountAmount(cart, discountItemContainer, 7L, 3L, \"5\", \"GROUND\", currency);\n",
				filled(new ShippingAmountDiscountActionImpl(), "5", "GROUND").getRuleCode());
		assertEquals("\t\tdelegate.applyShippingDiscountPercent(cart, discountItemContainer, 7L, 3L, \"10\", \"GROUND\", currency);\n",
				filled(new ShippingPercentDiscountActionImpl(), "10", "GROUND").getRuleCode());
	}

	@Test
	public void exceptionsRenderTheirRuleCodeAndRefuseABlankParameter() {
		// A category exception renders an addCategoryId line, while a product exception renders
		// nothing. The sku exception's value is readable under "skuCode".
		assertEquals("\t\truleExceptions.addCategoryId(\"C1\");\n", ((CategoryExceptionImpl) exception(new CategoryExceptionImpl(), "C1"))
				.getRuleCode());
		assertEquals("", ((ProductExceptionImpl) exception(new ProductExceptionImpl(), "P1")).getRuleCode());
		assertEquals("S1", exception(new SkuExceptionImpl(), "S1").getParamValue("skuCode"));
		try {
			((CategoryExceptionImpl) exception(new CategoryExceptionImpl(), " ")).getRuleCode();
			fail();
		} catch (EpDomainException expected) {
			assertTrue(expected.getMessage().endsWith("categoryCode"));
		}
	}

	@Test
	public void actionsRefuseParametersOutOfRange() {
		// 100 percent is accepted, so the upper bound is inclusive.
		filled(new CartSubtotalPercentDiscountActionImpl(), "100").getRuleCode();
		// The percents 0, −1 and 100.5 are all refused, so a valid percent lies above 0 and at
		// most 100.
		for (String percent : new String[] {"0", "-1", "100.5"}) {
			assertRefused(new CartSubtotalPercentDiscountActionImpl(), percent);
			assertRefused(new CartAnySkuPercentDiscountActionImpl(), percent, "2");
			assertRefused(new CartProductPercentDiscountActionImpl(), percent, "2", "P9");
			assertRefused(new ShippingPercentDiscountActionImpl(), percent, "GROUND");
		}
		// Amounts must be above zero, and "0.00" is refused just like "0".
		for (String amount : new String[] {"0", "0.00", "-5"}) {
			assertRefused(new CartSubtotalAmountDiscountActionImpl(), amount);
			assertRefused(new CartAnySkuAmountDiscountActionImpl(), amount, "2");
			assertRefused(new CartProductAmountDiscountActionImpl(), amount, "2", "P9");
			assertRefused(new ShippingAmountDiscountActionImpl(), amount, "GROUND");
		}
		// A blank shipping level is refused, and a non-numeric count is refused in both an action
		// and a condition.
		assertRefused(new ShippingAmountDiscountActionImpl(), "5", "");
		assertRefused(new CartProductPercentDiscountActionImpl(), "10", "two", "P9");
		assertRefused(new AnySkuInCartConditionImpl(), "AT_LEAST", "two");
	}

	@Test
	public void elementsTellTheirScenariosExceptionsAndCouponQuantities() {
		final RuleExceptionType[] all = {RuleExceptionType.CATEGORY_EXCEPTION, RuleExceptionType.PRODUCT_EXCEPTION,
				RuleExceptionType.SKU_EXCEPTION};
		for (AbstractRuleElementImpl element : allElements()) {
			// Scenario 1 applies to every element except the product and brand conditions, and
			// scenario 2 applies only to those two.
			final boolean catalog = element instanceof ProductConditionImpl || element instanceof BrandConditionImpl;
			assertEquals(element.getType(), !catalog, element.appliesInScenario(1));
			assertEquals(element.getType(), catalog, element.appliesInScenario(2));
		}
		for (RuleException exception : new RuleException[] {new CategoryExceptionImpl(), new ProductExceptionImpl(), new SkuExceptionImpl()}) {
			// All three exception types apply in scenarios 1 and 2 and not in 3.
			assertTrue(exception.appliesInScenario(1) && exception.appliesInScenario(2) && !exception.appliesInScenario(3));
		}
		// Some elements return null for their allowed exceptions while the brand condition returns
		// an empty array, so callers must handle both.
		assertNull(new CartCurrencyConditionImpl().getAllowedExceptions());
		assertNull(new SkuInCartConditionImpl().getAllowedExceptions());
		assertNull(new CartSubtotalAmountDiscountActionImpl().getAllowedExceptions());
		assertNull(new ShippingPercentDiscountActionImpl().getAllowedExceptions());
		assertArrayEquals(all, new AnySkuInCartConditionImpl().getAllowedExceptions());
		assertArrayEquals(new RuleExceptionType[0], new BrandConditionImpl().getAllowedExceptions());
		assertArrayEquals(new RuleExceptionType[] {RuleExceptionType.SKU_EXCEPTION},
				new CartProductPercentDiscountActionImpl().getAllowedExceptions());
		// The coupon quantity of N free skus is its count parameter, 2 here. A shipping action
		// gives 1.
		assertEquals(2, filled(new CartNFreeSkusActionImpl(), "2", "ABC").getDiscountQuantityPerCoupon());
		assertEquals(1, new ShippingAmountDiscountActionImpl().getDiscountQuantityPerCoupon());
		// Shipping actions run in the subtotal-dependent agenda group, and N free skus in the
		// default group.
		assertEquals(RuleAction.SUBTOTAL_DEPENDENT_AGENDA_GROUP, new ShippingAmountDiscountActionImpl().getAgendaGroup());
		assertEquals(RuleAction.DEFAULT_AGENDA_GROUP, new CartNFreeSkusActionImpl().getAgendaGroup());
	}
}
