package com.beltavia.service.catalog;

/**
 * The result of validating an item configuration.
 */
public interface ItemConfigurationValidationResult {
}
