/*
 * Checks the return line's money amounts, its received-quantity rule and the column size of the
 * stored return amount. Each line is built over an order line of given quantity with a fixed unit
 * price and discount in CAD.
 */
package com.beltavia.domain.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Currency;

import javax.persistence.Column;

import org.junit.Test;

import com.beltavia.money.Money;

public class OrderReturnSkuImplTest {

	private static final Currency CAD = Currency.getInstance("CAD");

	/**
	 * The 10.00 discount applies to the whole order line and is shared across its ordered
	 * quantity.
	 */
	private static OrderReturnSkuImpl returnSku(final int ordered, final int returned) {
		final OrderSkuImpl orderSku = new OrderSkuImpl();
		orderSku.setSkuGuid("sku-1");
		orderSku.setQuantity(ordered);
		orderSku.setUnitPrice(new BigDecimal("20.00"));
		orderSku.setDiscountBigDecimal(new BigDecimal("10.00"));
		orderSku.setCurrencyCode("CAD");
		final OrderReturnSkuImpl returnSku = new OrderReturnSkuImpl();
		returnSku.setOrderSku(orderSku);
		returnSku.setQuantity(returned);
		return returnSku;
	}

	@Test
	public void amountIsUnitPriceLessItsDiscountShareTimesTheReturnedQuantity() {
		final OrderReturnSkuImpl returnSku = returnSku(3, 2);
		// For 3 ordered and 2 returned, the unit net is 20.00 − 10.00/3, rounded to 16.67 before
		// multiplying by 2. That gives 33.34 rather than 33.33.
		assertEquals(Money.valueOf(new BigDecimal("33.34"), CAD), returnSku.getAmountMoney());
		assertEquals("sku-1", returnSku.getSkuGuid());

		// After the quantity drops to 1, getReturnAmountMoney still gives the earlier 33.34, while
		// getAmountMoney is worked out afresh as 16.67.
		assertEquals(new BigDecimal("33.34"), returnSku.getReturnAmount());
		returnSku.setQuantity(1);
		assertEquals(new BigDecimal("33.34"), returnSku.getReturnAmountMoney(CAD).getAmount());
		assertEquals(new BigDecimal("16.67"), returnSku.getAmountMoney().getAmount());
	}

	@Test
	public void fullyReceivedOnlyWhenTheReceivedQuantityEqualsTheReturned() {
		final OrderReturnSkuImpl returnSku = returnSku(3, 2);
		// Only an exact match counts as fully received. Receiving 3 of 2 returned is not fully
		// received either.
		returnSku.setReceivedQuantity(1);
		assertFalse(returnSku.isFullyReceived());
		returnSku.setReceivedQuantity(2);
		assertTrue(returnSku.isFullyReceived());
		returnSku.setReceivedQuantity(3);
		assertFalse(returnSku.isFullyReceived());
	}

	@Test(expected = ArithmeticException.class)
	public void anOrderSkuWithoutQuantityHasNoAmount() {
		// With an ordered quantity of zero, sharing the discount divides by zero and raises
		// ArithmeticException.
		returnSku(0, 1).getAmountMoney();
	}

	@Test
	public void returnAmountColumnHoldsTwoDecimalPlaces() throws Exception {
		// Reads the JPA @Column on the internal getter: precision 19 and scale 2, so the stored
		// amount holds two decimal places.
		final Column column = OrderReturnSkuImpl.class.getDeclaredMethod("getReturnAmountInternal").getAnnotation(Column.class);
		assertEquals(19, column.precision());
		assertEquals(2, column.scale());
	}
}
