package com.beltavia.domain.advancedsearch;

/**
 * Who can see a saved advanced search query; stored by name.
 */
public enum QueryVisibility {
}
