package com.beltavia.domain.cartmodifier;

import com.beltavia.persistence.api.Persistable;

/**
 * The locale dependent display name of a cart item modifier field option.
 */
public interface CartItemModifierFieldOptionLdf extends Persistable {

	/**
	 * Gets the locale.
	 *
	 * @return the locale
	 */
	String getLocale();

	/**
	 * Sets the locale.
	 *
	 * @param locale the locale
	 */
	void setLocale(String locale);

	/**
	 * Gets the display name.
	 *
	 * @return the display name
	 */
	String getDisplayName();

	/**
	 * Sets the display name.
	 *
	 * @param displayName the display name
	 */
	void setDisplayName(String displayName);
}
