package com.beltavia.domain.collections.predicates;

import com.beltavia.persistence.api.Entity;

/**
 * Represents a class which limits it's return values to a subset of entities.
 */
public interface Predicate {
    /**
     * Checks if the predicate's condition apply to provided entity.
     * @param entity entity
     * @return true if entity fits predicate condition
     */
    boolean apply(Entity entity);
}
