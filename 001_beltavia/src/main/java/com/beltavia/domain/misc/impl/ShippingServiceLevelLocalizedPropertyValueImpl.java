package com.beltavia.domain.misc.impl;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Shipping Service Level Localized Property Value.
 */
@Entity
@DiscriminatorValue("ShippingServiceLevel")
public class ShippingServiceLevelLocalizedPropertyValueImpl extends AbstractLocalizedPropertyValueImpl {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 6736567770875833717L;

}
