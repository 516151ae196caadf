package com.beltavia.service.catalog;

import com.beltavia.domain.catalog.ProductSku;

/**
 * Finds product SKUs.
 */
public interface ProductSkuLookup {

	/**
	 * Finds a SKU by its guid.
	 *
	 * @param guid the SKU guid
	 * @return the SKU, or null when there is none
	 */
	ProductSku findByGuid(String guid);
}
