package com.beltavia.service.search.query;

/**
 * The criteria of a search for product associations.
 */
public interface ProductAssociationSearchCriteria {
}
