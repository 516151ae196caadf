package com.beltavia.domain.pricing;

import com.beltavia.persistence.api.Persistable;

import java.math.BigDecimal;

/**
 * A price adjustment holds an adjustment amount for a specified price list.
 *
 */
public interface PriceAdjustment extends Persistable {

	/**
	 * Gets the adjustment amount.
	 * 
	 * @return the adjustment amount
	 */
	BigDecimal getAdjustmentAmount();

	/**
	 * Gets the GUID of the price list to which to apply this adjustment amount.
	 * 
	 * @return the Guid of the price list to which to apply this adjustment amount
	 */
	String getPriceListGuid();

	/** {@inheritDoc}. */
	@Override
	String getGuid();

	/**
	 * Sets the unique identifier.
	 * 
	 * @param sGuid the unique identifier for this entity
	 */
	void setGuid(String sGuid);

	/**
	 * Sets the guid for the price list to which to apply this adjustment amount.
	 * 
	 * @param priceListGuid the guid for the price list to which to apply this adjustment amount
	 */
	void setPriceListGuid(String priceListGuid);

	/**
	 * Sets the adjustment amount.
	 * 
	 * @param adjustmentAmount the adjustment amount
	 */
	void setAdjustmentAmount(BigDecimal adjustmentAmount);
}
