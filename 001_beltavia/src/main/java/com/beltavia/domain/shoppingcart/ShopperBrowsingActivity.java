package com.beltavia.domain.shoppingcart;

import com.beltavia.domain.catalogview.CatalogViewResultHistory;

/**
 * Captures a shoppers browsing activity.
 */
public interface ShopperBrowsingActivity {
	/**
	 * Gets the browsing result history.
	 * @return the browsing result history
	 */
	CatalogViewResultHistory getBrowsingResultHistory();

	/**
	 * Gets the catalog view result history.
	 * @return the catalog view result history
	 */
	CatalogViewResultHistory getCatalogViewResultHistory();

	/**
	 * The search result history.
	 * @return the search result history
	 */
	CatalogViewResultHistory getSearchResultHistory();

	/**
	 * Gets the view history.
	 * @return the view history
	 */
	ViewHistory getViewHistory();

}
