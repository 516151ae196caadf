package com.beltavia.domain.pricing;

import com.beltavia.persistence.api.Persistable;

import java.math.BigDecimal;

/**
 * The base amount is the base price of the product sku.
 */
public interface BaseAmount extends Persistable {

    /**
     * Maximum quantity of 10,000.
     */
    int MAX_QTY = 10000;

    /**
     * Gets the object guid.
     *
     * @return the object guid
     */
    String getObjectGuid();

    /**
     * Gets the object type.
     *
     * @return the object type
     */
    String getObjectType();

    /**
     * Gets the qty.
     *
     * @return the qty
     */
    BigDecimal getQuantity();

    /**
     * Gets the list price.
     *
     * @return the listValue
     */
    BigDecimal getListValue();

    /**
     * Gets the sale price.
     *
     * @return the saleValue
     */
    BigDecimal getSaleValue();

    /**
     * Sets the list price for this object.
     *
     * @param listValue the listValue to set
     */
    void setListValue(BigDecimal listValue);

    /**
     * Sets the sale price for this object.
     *
     * @param saleValue the sale value to set
     */
    void setSaleValue(BigDecimal saleValue);

    /**
     * Gets the price list descriptor GUID.
     * 
     * @return the price list descriptor GUID
     */
    String getPriceListDescriptorGuid();

    /** {@inheritDoc}. */
    @Override
    String getGuid();

    /**
     * Set quantity scale to integer.
     */
    void setQuantityScaleToInteger();
}
