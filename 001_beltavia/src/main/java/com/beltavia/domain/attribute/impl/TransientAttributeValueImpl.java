package com.beltavia.domain.attribute.impl;

import javax.persistence.Transient;

/**
 * A non-persistent representation of an attribute value.
 */
public class TransientAttributeValueImpl extends AbstractAttributeValueImpl {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Gets the UID PK.
	 *
	 * @return the UID PK
	 */
	@Override
	@Transient
	public long getUidPk() {
		// This is always 0 because setUidPk discards its argument. The value is never stored.
		return 0;
	}
	
	/**
	 * Sets the UID PK.
	 *
	 * @param uidPk the UID PK
	 */
	@Override
	public void setUidPk(final long uidPk) {
		// Intentionally empty
	}
	
}
