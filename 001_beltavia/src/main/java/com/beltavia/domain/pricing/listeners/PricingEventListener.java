package com.beltavia.domain.pricing.listeners;

import com.beltavia.persistence.api.Entity;

/**
 * Event listener for Pricing Events, dispatched based on the type of an entity.
 *
 * @param <T> entity type.
 */
public interface PricingEventListener<T extends Entity> {

	/**
	 * Executes the business logic of this listeners for a given entity.
	 *
	 * @param entity entity the entity for this listener
	 */
	void execute(T entity);
}
