package com.beltavia.service.catalog;

import com.beltavia.domain.catalog.ProductAssociation;
import com.beltavia.service.search.query.ProductAssociationSearchCriteria;

import java.util.Set;

/**
 * Strategy interface for retrieving product associations for consumption.
 */
public interface ProductAssociationRetrieveStrategy {

	/**
	 * Based on the given criteria, return a collection of product associations.
	 *
	 * @param criteria criteria for querying product associations
	 * @return a collection of product associations
	 */
	Set<ProductAssociation> getAssociations(ProductAssociationSearchCriteria criteria);

}
