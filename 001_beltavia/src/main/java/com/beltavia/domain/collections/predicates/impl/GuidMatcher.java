package com.beltavia.domain.collections.predicates.impl;

import com.beltavia.domain.collections.predicates.Predicate;
import com.beltavia.persistence.api.Entity;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Matches Guids with Guids.
 */
public class GuidMatcher implements Predicate {

    private final Set<String> guids;

    GuidMatcher(final String... guids) {
        // Copies the array, so later changes to the caller's array have no effect. Duplicate guids
        // collapse to one, and a null guid throws NullPointerException.
        this.guids = ImmutableSet.copyOf(guids);
    }

    /**
     * Checks if entity guid belongs to the provided guid group.
     * @param guids collection of guids to search the entity's guid
     * @return predicate
     */
    public static GuidMatcher byGuids(final String... guids) {
        return new GuidMatcher(guids);
    }

    @Override
    public boolean apply(final Entity entity) {
        return guids.contains(entity.getGuid());
    }
}
