package com.beltavia.domain.catalog;

/**
 * An object that belongs to a store.
 */
public interface StoreObject {
}
