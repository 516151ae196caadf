package com.beltavia.domain.tax;

/**
 * A tax code.
 */
public interface TaxCode {
}
