package com.beltavia.domain.catalog;

import com.beltavia.persistence.api.Entity;

/**
 * How many constituents of a bundle are selected.
 */
public interface SelectionRule extends Entity {

	/**
	 * @return the parameter
	 */
	int getParameter();

	/**
	 * @param parameter the parameter
	 */
	void setParameter(int parameter);

	/**
	 * @param bundle the bundle
	 */
	void setBundle(ProductBundle bundle);

	/**
	 * @return the bundle
	 */
	ProductBundle getBundle();
}
