/*
 * Checks that a base amount rescales its quantity to a whole number and keeps doing so on later
 * sets, refusing a fractional quantity. Also checks that the CSV base amount mapper gets its
 * import data type bean from the context.
 */
package com.beltavia.domain.pricing.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import org.junit.Test;

import com.beltavia.ContextTestSupport;
import com.beltavia.domain.pricing.csvimport.impl.CsvImportFieldBaseAmountDtoMapperImpl;

public class BaseAmountImplTest extends ContextTestSupport {

	@Test
	public void baseAmountKeepsIntegerQuantitiesAndRefusesAFractionalOne() {
		// The quantity 3.00 starts at scale 2.
		final BaseAmountImpl baseAmount = new BaseAmountImpl("G1", "SKU1", "SKU", new BigDecimal("3.00"), BigDecimal.TEN, null, "PL1");
		// Rescaling to scale 0 turns 3.00 into 3.
		baseAmount.setQuantityScaleToInteger();
		assertEquals(new BigDecimal("3"), baseAmount.getQuantity());
		// Later sets are rescaled too, so 2.000 is stored as 2.
		baseAmount.setQuantity(new BigDecimal("2.000"));
		assertEquals(new BigDecimal("2"), baseAmount.getQuantity());
		try {
			// 2.5 cannot become a whole number without rounding, so ArithmeticException is thrown
			// and the earlier quantity 2 is kept.
			baseAmount.setQuantity(new BigDecimal("2.5"));
			fail();
		} catch (ArithmeticException expected) {
			assertEquals(new BigDecimal("2"), baseAmount.getQuantity());
		}
	}

	@Test
	public void csvMapperGetsItsImportTypeFromTheContext() {
		final CsvImportFieldBaseAmountDtoMapperImpl mapper = bean("csvImportFieldBaseAmountDtoMapper");
		// The mapper holds the same instance as the context's "importDataTypeBaseAmount" bean.
		assertSame(bean("importDataTypeBaseAmount"), mapper.getDtoImportDataType());
	}
}
