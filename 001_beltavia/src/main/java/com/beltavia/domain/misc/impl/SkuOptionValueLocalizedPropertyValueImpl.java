/*
 * Marks localized value rows owned by SKU option values, stored with TYPE SkuOptionValue in the
 * shared table.
 */
package com.beltavia.domain.misc.impl;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * SkuOptionValue Localized Property Value.
 */
@Entity
@DiscriminatorValue("SkuOptionValue")
public class SkuOptionValueLocalizedPropertyValueImpl extends AbstractLocalizedPropertyValueImpl {

	private static final long serialVersionUID = 5000000001L;

}
