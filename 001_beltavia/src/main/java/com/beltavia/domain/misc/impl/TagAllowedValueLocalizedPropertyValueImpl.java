/*
 * Marks localized value rows owned by tag allowed values, stored with TYPE TagAllowedValue in the
 * shared table.
 */
package com.beltavia.domain.misc.impl;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Localized property value of a tag allowed value.
 */
@Entity
@DiscriminatorValue("TagAllowedValue")
public class TagAllowedValueLocalizedPropertyValueImpl extends AbstractLocalizedPropertyValueImpl {

	private static final long serialVersionUID = 5000000001L;
}
