package com.beltavia.plugin.tax.domain;

/**
 * A tax exemption.
 */
public interface TaxExemption {
}
