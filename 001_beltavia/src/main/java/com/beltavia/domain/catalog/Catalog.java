package com.beltavia.domain.catalog;

import java.util.Locale;

import com.beltavia.persistence.api.Entity;

/**
 * A catalog.
 */
public interface Catalog extends Entity {

	/**
	 * @return the code of the catalog
	 */
	String getCode();

	/**
	 * @return the locale that localized values fall back to
	 */
	Locale getDefaultLocale();
}
