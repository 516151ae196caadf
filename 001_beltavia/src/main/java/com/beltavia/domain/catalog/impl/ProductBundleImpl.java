/*
 * Marks a bundle as a product subtype whose rows sit in the product table, told apart by the TYPE
 * discriminator column.
 */
package com.beltavia.domain.catalog.impl;

import javax.persistence.Entity;

import com.beltavia.domain.catalog.ProductBundle;

/**
 * A product made of other products.
 */
@Entity
public class ProductBundleImpl extends ProductImpl implements ProductBundle {

	private static final long serialVersionUID = 5000000001L;
}
