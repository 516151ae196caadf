package com.beltavia.domain.misc.impl;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Brand Localized Property Value.
 */
@Entity
@DiscriminatorValue("Brand")
public class BrandLocalizedPropertyValueImpl extends AbstractLocalizedPropertyValueImpl {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 4258471079002423872L;

}
