package com.beltavia.domain.pricing;

import com.beltavia.persistence.api.Persistable;

/**
 * This interface describes a price list.
 *
 */
public interface PriceListDescriptor extends Persistable {

	/**
	 * Retrieves the currency code of this price list descriptor.
	 *
	 * @return the currency code of this price list descriptor
	 */
	String getCurrencyCode();

	/**
	 * Set the currency code of this price list descriptor.
	 *
	 * @param currencyCode the currency code of this price list descriptor
	 */
	void setCurrencyCode(String currencyCode);

	/**
	 * Gets the description field.
	 *
	 * @return a brief description of this price list descriptor
	 */
	String getDescription();

	/**
	 * Sets the description field.
	 *
	 * @param description a brief description of this price list descriptor
	 */
	void setDescription(String description);

	/**
	 * Gets the name field.
	 *
	 * @return the name of this price list descriptor
	 */
	String getName();

	/**
	 * Sets the name field.
	 *
	 * @param name the name of this price list descriptor
	 */
	void setName(String name);

	/** {@inheritDoc}. */
	@Override
	String getGuid();

	/**
	 * Sets the guid.
	 *
	 * @param guid the guid of this price list
	 */
	void setGuid(String guid);

	/**
	 * Indicates whether this price list descriptor is hidden.
	 *
	 * @return true if this price list descriptor is hidden
	 */
	boolean isHidden();

	/**
	 * Sets whether this price list descriptor is hidden.
	 *
	 * @param isHidden true to hide this price list descriptor
	 */
	void setHidden(boolean isHidden);
}
