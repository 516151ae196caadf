package com.beltavia.service.pricing;

import com.beltavia.domain.pricing.BaseAmount;
import com.beltavia.domain.pricing.exceptions.BaseAmountInvalidException;

import java.math.BigDecimal;

/**
 * Interface for a base amount factory.
 */
public interface BaseAmountFactory {

	/**
	 * Method to create a base amount.
	 * 
	 * @param guid the GUID to be assigned to the base amount
	 * @param objectType the base amount object type
	 * @param objectGuid the GUID of the object to which the base amount is associated
	 * @param listPrice the base amount's list price
	 * @param salePrice the base amount's sale price
	 * @param minPrice the base amount's minimum price
	 * @param currencyCode the base amount's currency code
	 * @return the BaseAmount that was created
	 * @throws BaseAmountInvalidException when the base amount cannot be created for validation reasons
	 */
	BaseAmount createBaseAmount(String guid, String objectType, String objectGuid, 
			BigDecimal listPrice, BigDecimal salePrice, BigDecimal minPrice, 
			String currencyCode) 
			throws BaseAmountInvalidException;

	/**
	 * Method to create a base amount.
	 * @return the BaseAmount that was created
	 */
	BaseAmount createBaseAmount();

}
