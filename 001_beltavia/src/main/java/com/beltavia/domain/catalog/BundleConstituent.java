package com.beltavia.domain.catalog;

import java.util.List;

import com.beltavia.domain.pricing.PriceAdjustment;
import com.beltavia.persistence.api.Entity;

/**
 * A constituent of a bundle: a product or a SKU, with a quantity.
 */
public interface BundleConstituent extends Entity {

	/**
	 * @return the quantity
	 */
	Integer getQuantity();

	/**
	 * @param quantity the quantity
	 */
	void setQuantity(Integer quantity);

	/**
	 * @return the price adjustments
	 */
	List<PriceAdjustment> getPriceAdjustments();

	/**
	 * @param priceAdjustment the price adjustment
	 */
	void addPriceAdjustment(PriceAdjustment priceAdjustment);

	/**
	 * @param priceAdjustment the price adjustment
	 */
	void removePriceAdjustment(PriceAdjustment priceAdjustment);

	/**
	 * @return the ordering
	 */
	Integer getOrdering();

	/**
	 * @param ordering the ordering
	 */
	void setOrdering(Integer ordering);

	/**
	 * @return the constituent
	 */
	ConstituentItem getConstituent();

	/**
	 * @param product the product
	 */
	void setConstituent(Product product);

	/**
	 * @param productSku the product sku
	 */
	void setConstituent(ProductSku productSku);

	/**
	 * @param priceListGuid the price list guid
	 * @return the price adjustment for price list
	 */
	PriceAdjustment getPriceAdjustmentForPriceList(String priceListGuid);
}
