package com.beltavia.service.pricing.datasource;

/**
 * A source of base amounts.
 */
public interface BaseAmountDataSource {
}
