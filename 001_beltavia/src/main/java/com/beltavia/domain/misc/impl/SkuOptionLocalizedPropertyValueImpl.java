/*
 * Marks localized value rows owned by SKU options, stored with TYPE SkuOption in the shared table.
 */
package com.beltavia.domain.misc.impl;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * SkuOption Localized Property Value.
 */
@Entity
@DiscriminatorValue("SkuOption")
public class SkuOptionLocalizedPropertyValueImpl extends AbstractLocalizedPropertyValueImpl {

	private static final long serialVersionUID = 5000000001L;

}
