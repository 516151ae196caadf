package com.beltavia.domain.shopper;

/**
 * A shopper: the one who shops, identified by uid.
 */
public interface Shopper {

	/**
	 * Gets the shopper's uid.
	 *
	 * @return the uid
	 */
	long getUidPk();
}
