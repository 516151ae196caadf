package com.beltavia.domain.catalog;

import com.beltavia.persistence.api.Persistable;

/**
 * A downloadable file of a product.
 */
public interface DigitalAsset extends Persistable {

	/**
	 * @return the encrypted uid pk
	 */
	String getEncryptedUidPk();
}
