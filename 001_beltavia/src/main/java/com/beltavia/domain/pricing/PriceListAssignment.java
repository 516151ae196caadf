package com.beltavia.domain.pricing;

import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.sellingcontext.SellingContext;
import com.beltavia.persistence.api.Entity;

/**
 * Represents a price list assignment.  
 *
 */
public interface PriceListAssignment extends Entity {

	/**
	 * Gets the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Sets the name.
	 * @param name the name
	 */
	void setName(String name);

	/**
	 * Gets the description.
	 * @return the description
	 */
	String getDescription();

	/**
	 * Sets the description.
	 * @param description the description
	 */
	void setDescription(String description);

	/**
	 * Gets the priority.
	 * @return the priority
	 */
	int getPriority();

	/**
	 * Sets the priority.
	 * @param priority the priority
	 */
	void setPriority(int priority);

	/**
	 * Get the catalog this price list applies to.
	 * @return the catalog
	 */
	Catalog getCatalog();

	/**
	 * Set the catalog this price list applies to.
	 * 
	 * @param catalog the catalog
	 */
	void setCatalog(Catalog catalog);

	/**
	 * Get the price list descriptor.
	 * @return the price list descriptor
	 */
	PriceListDescriptor getPriceListDescriptor();

	/**
	 * Set the price list descriptor.
	 * 
	 * @param priceListDescriptor the priceListDescriptor to set
	 */
	void setPriceListDescriptor(PriceListDescriptor priceListDescriptor);

	/**
	 * @return the price list assignment selling context
	 */
	SellingContext getSellingContext();

	/**
	 * Sets the selling context.
	 * @param sellingContext the selling context.
	 */
	void setSellingContext(final SellingContext sellingContext);

	/**
	 * Get whether or not this PLA is hidden.
	 * @return <code>true</code> to indicate that this PLA is hidden, otherwise else <code>false</code>
	 */
	boolean isHidden();

	/**
	 * Set whether or not this PLA is hidden.
	 * @param isHidden <code>true</code> to indicate that this PLA is hidden, otherwise else <code>false</code>
	 */
	void setHidden(boolean isHidden);
}
