package com.beltavia.domain.catalogview;

/**
 * The history of catalog view results.
 */
public interface CatalogViewResultHistory {
}
