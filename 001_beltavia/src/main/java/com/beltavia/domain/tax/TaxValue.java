package com.beltavia.domain.tax;

import com.beltavia.persistence.api.Persistable;

import java.math.BigDecimal;

/**
 * A value for a tax code.
 */
public interface TaxValue extends Persistable {

	/**
	 * Gets the tax code.
	 *
	 * @return the tax code
	 */
	TaxCode getTaxCode();

	/**
	 * Sets the tax code.
	 *
	 * @param taxCode the tax code
	 */
	void setTaxCode(TaxCode taxCode);

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	BigDecimal getTaxValue();

	/**
	 * Sets the value.
	 *
	 * @param taxValue the value
	 */
	void setTaxValue(BigDecimal taxValue);
}
