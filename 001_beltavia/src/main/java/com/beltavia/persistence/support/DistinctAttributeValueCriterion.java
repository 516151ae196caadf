package com.beltavia.persistence.support;

/**
 * A criterion that filters attribute values down to distinct ones.
 */
public interface DistinctAttributeValueCriterion {
}
