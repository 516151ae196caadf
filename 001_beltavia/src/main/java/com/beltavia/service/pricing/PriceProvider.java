package com.beltavia.service.pricing;

import com.beltavia.domain.catalog.Price;
import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.catalog.ProductSku;

import java.util.Currency;

/**
 * Provides access to products price.
 */
public interface PriceProvider {

  /**
   * Returns the price for the specified product SKU or null if price not found.
   *
   * @param productSku the product SKU
   *
   * @return {@code Price} for the specified product SKU, or null if not found
   */
  Price getProductSkuPrice(ProductSku productSku);

  /**
   * Returns the price for the specified product or null if price not found.
   *
   * @param product the product
   *
   * @return {@code Price} for the specified product, or null if not found
   */
  Price getProductPrice(Product product);

  /**
   * Get the currency used to fetch the prices.
   *
   * @return the currency used to fetch prices.
   */
  Currency getCurrency();
}
